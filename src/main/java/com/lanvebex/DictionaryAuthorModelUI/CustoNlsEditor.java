/*
 * Backs a tree-table editor for the translated labels of custom dictionary elements. Root rows
 * come from getAllCustoPackagesList, which lists custom packages through an MQL query.
 * getCustoTypeNamesList reads a parent row's name and kind from objectId and relId and returns its
 * child rows: types, relations and interfaces for a package, or attributes for the others.
 * getNLSLangDynamicColumns builds one editable column per configured language; getNLSValuesForLang
 * fills those cells and updateNLSValuesForElement saves them, while getAdminObjName renders each
 * row as an icon plus its name. Every row is a map with keys id (the translation key), name,
 * id[connection] (the element kind) and level.
 */
package com.lanvebex.DictionaryAuthorModelUI;

import com.lanvebex.DictionaryAuthor_itfs.DAuManagerAccess;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.PageUtilities.PageResourceConfiguration;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicAttributeItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicClassItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicFactory;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicInterfaceItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicPackageItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicRelationClassItf;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.apps.domain.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;
import matrix.util.StringList;

public class CustoNlsEditor {

	/**
	 * Built once by the constructor and used only by getCustoTypeNamesList to resolve packages,
	 * classes, relation classes and interfaces by name.
	 */
	protected IPLMDictionaryPublicItf mDico = null;
	
	public CustoNlsEditor() throws Exception{

		IPLMDictionaryPublicFactory lFact = new IPLMDictionaryPublicFactory();

		mDico = lFact.getDictionary();
	}

	/**
	 * Method used to get a list of all Custo Packages Names available in current PLMDictionary
	 * 
	 * 
	 * @category Data Specialization Editor
	 * @param context the eMatrix <code>Context</code> object
	 * @param args unused
	 * @return MapList the list of Custom Packages Names
	 * @throws Exception if operation fails.
	 */
	public static MapList getAllCustoPackagesList(Context context, String[] args) throws Exception {

		
		// Stays empty when no manager is available or the query yields nothing.
		MapList returnMapList = new MapList();
		
		if (null != getDAuManager(context)) {
		
			List<String> pResponse = new ArrayList<String>();

			// mql command call
			String mqlAnswer = "";// result holder
			String newLine = "\n"; // new Line string
			try {
				// $1 "*" matches every package name, and $2 keeps custom packages whose
				// Specialization or Deployment property is "Yes" or "TRUE". On failure the stack
				// trace is printed and mqlAnswer stays "", so the result is an empty list.
				mqlAnswer = MqlUtil.mqlCommand(context, false, "list package $1 where '$2';", false, new String[] { "*", "custom==TRUE && (property[Specialization].value==\"Yes\" || property[Specialization].value==\"TRUE\" || property[Deployment].value==\"Yes\" || property[Deployment].value==\"TRUE\")" });

			} 
			catch (Exception e) {

				e.printStackTrace();
			}

			// With returnDelims true, each newline comes back as its own token, so the loop can
			// spot an empty line. The answer "A\nB\n" gives A and B, while "A\n\nB" gives A, ";",
			// B.
			StringTokenizer tokenizer = new StringTokenizer(mqlAnswer, newLine, true);// parse mql output to build return list
			String previousToken = "";

			while (tokenizer.hasMoreElements()) {

				String oneToken = tokenizer.nextToken();

				if ((oneToken.compareTo(newLine) == 0)) {

					if ((previousToken.compareTo(newLine) == 0)) {//case of closing the set

						pResponse.add(";");
					}
				} 
				else {

					pResponse.add(oneToken);
				}

				previousToken = oneToken;
			}
			
			
			if ( null != pResponse ) {
				
				Iterator<String> iterator = pResponse.iterator();
				
				if(null != iterator) {
					
					while (iterator.hasNext()) {
						
						String currentPackageName = iterator.next();
						
						// Each surviving name becomes a level-0 row whose id and name are both the
						// package name and whose kind is "Package".
						if ((null != currentPackageName) && (!currentPackageName.isEmpty())) {
							
							HashMap<String, String> mapForList = new HashMap<String, String>();

							mapForList.put("id", currentPackageName);
							mapForList.put("name", currentPackageName);
							mapForList.put("id[connection]", "Package");
							mapForList.put("level", String.valueOf(0));
							
							returnMapList.add(mapForList);

						}
					}
				}	
			}
		}
	
		return returnMapList;
	}
	
	/**
	 * Returns the child rows of the row named by objectId, and relId selects the branch. Child
	 * types come back stripped of the package prefix and carry their kind. Attributes come back
	 * with "Attribute" as their kind and an id of parent.attribute, or the bare name when there is
	 * no parent.
	 */
	public MapList getCustoTypeNamesList(Context context, String[] args) throws Exception {

		MapList returnMapList = new MapList();

		HashMap paramMap = (HashMap) JPO.unpackArgs(args);

		String PackageName = (String) (paramMap.get("objectId"));
		String level = (String) (paramMap.get("expandLevel"));
		String mObjType = (String) (paramMap.get("relId"));

		// Loaded level of objects
		if (level == null) {
			level = "1";
		}
		
		if ((null != PackageName) && (!PackageName.isEmpty())) {

			
			List<String> types  = new ArrayList<String>();
			
			boolean isAttributeList = false;
			
			//this is a Package ObJect , get the custo names in the package.
			String prefix = "";
			String parent = "";
			
			List<IPLMDictionaryPublicAttributeItf> attributes = new ArrayList<IPLMDictionaryPublicAttributeItf>();
			
			// Package children are first tagged "Type_.", "Relation_." or "Interface_." so that
			// the second loop can recover their kind from one flat list of strings. With prefix
			// "ab", the class "abPart" becomes "Type_.Part".
			if (mObjType.equals("Package")) {
			
				IPLMDictionaryPublicPackageItf currentPackage = mDico.getPackage(context, PackageName);
				
				if (currentPackage != null) {
					
					// The prefix is set only in this branch. In the Type, Relation and Interface
					// branches it stays "", so attribute names there keep their prefix.
					prefix = currentPackage.getPropertyValue(context, "IPLM.CustoPrefix");
					
					for (String type : (List<String>) (List) currentPackage.getClassNames(context)) {
						
						if (prefix!=null && !prefix.isEmpty()) {
							
							type=removePrefix(prefix, type);
						}
																
						types.add("Type_."+type);
					}
					
					for (String relationClassName : (List<String>) (List) currentPackage.getRelationClassNames(context)) {
						
						if (prefix!=null && !prefix.isEmpty()) {
							
							relationClassName=removePrefix(prefix, relationClassName);
						}
						
						types.add("Relation_."+relationClassName);
					}
					
					for (String interfaceName : (List<String>) (List) currentPackage.getInterfaceNames(context)) {
						
						if (prefix!=null && !prefix.isEmpty()) {
							
							interfaceName=removePrefix(prefix, interfaceName);
						}
						
						types.add("Interface_."+interfaceName);
					}
				}
				
			} 
			else if (mObjType.equals("Type")) {
			
				// Here PackageName holds a class name. The owning package is looked up to learn
				// its core prerequisite.
				IPLMDictionaryPublicClassItf currentClass = mDico.getClass(context, PackageName, true);
				 
				String packageName = currentClass.getPackageName(context);
				
				IPLMDictionaryPublicPackageItf mPackage =  mDico.getPackage(context, packageName);
				
				boolean isCoreExtension = true;
				
				String mpackageCoreRequisite = mPackage.getCOREPrerequisite(context);
				
				// A parent name is recorded only when the prerequisite is exactly "PLMCORE".
				// Otherwise parent stays "" and attribute ids are bare attribute names.
				if ((null != mpackageCoreRequisite) && mpackageCoreRequisite.equals("PLMCORE")) {
					
					isCoreExtension = false;
				}
				
				if (!isCoreExtension) {
					
					parent = currentClass.getName();
				}
				
				attributes = currentClass.getAttributes(context, false);
				
				isAttributeList = true;
				
			}
			else if (mObjType.equals("Relation")) {
				
				IPLMDictionaryPublicRelationClassItf currentRelationClass = mDico.getRelationClass(context, PackageName, true);
				parent = currentRelationClass.getName();
				attributes = currentRelationClass.getAttributes(context, false);
				
				isAttributeList = true;
			}
			else if (mObjType.equals("Interface")) {
				
				IPLMDictionaryPublicInterfaceItf currentInterface = mDico.getInterface(context, PackageName, true);
				parent = currentInterface.getName();
				attributes = currentInterface.getAttributes(context, false);
				
				isAttributeList = true;
			}
			
			if (isAttributeList) {
			
				// Set before the loop so that untagged attribute entries are emitted with kind
				// "Attribute".
				mObjType = "Attribute";
				
				for (IPLMDictionaryPublicAttributeItf attribute : attributes ) {
					
					String attrName = attribute.getName();
					
					if (prefix!=null && !prefix.isEmpty()) {
							
						attrName = removePrefix(prefix, attrName);
					}
					types.add(attrName);
				}
			}
			
			if ( null != types ) {
				
				Iterator<String> iterator = types.iterator();
				
				if(null != iterator) {
					
					while (iterator.hasNext()) {
						
						String currentCustoName = iterator.next();
						String translateKey = "";
						
						if ((null != currentCustoName) && (!currentCustoName.isEmpty())) {
																					
							// The markers are found with contains and stripped with removePrefix.
							// The stripped name then serves as both the display name and the
							// translation key.
							if (currentCustoName.contains("Type_.")) {
																
								mObjType = "Type";
								currentCustoName = removePrefix("Type_.",currentCustoName);
								translateKey = currentCustoName;
							}
							else if (currentCustoName.contains("Relation_.")) {
							
								mObjType = "Relation";
								currentCustoName = removePrefix("Relation_.",currentCustoName);
								translateKey = currentCustoName;
							}
							else if (currentCustoName.contains("Interface_.")) {
							
								mObjType = "Interface";
								currentCustoName = removePrefix("Interface_.",currentCustoName);
								translateKey = currentCustoName;
							}
							else if (isAttributeList){
								
								// For parent "X" and attribute "Y", the key becomes "X.Y".
								if (!parent.isEmpty()) {
									
									translateKey = parent+"."+currentCustoName;
								}
								else {
									
									translateKey = currentCustoName;
								}
							}
							
							// Child rows are always reported at level 1, whatever expandLevel
							// held.
							HashMap<String, String> mapForList = new HashMap<String, String>();

							mapForList.put("id", translateKey);
							mapForList.put("name", currentCustoName);
							mapForList.put("id[connection]", mObjType);
							mapForList.put("level", "1");
							
							returnMapList.add(mapForList);
						}
					}
				}	
			}
		}
			
		return returnMapList;
	
	}
	
	/**
	 * Reads two pipe-separated framework properties and pairs them by position. "English|French"
	 * with "en|fr" gives column "en" labelled English and column "fr" labelled French. If either
	 * property is missing, both lists stay empty and no columns are returned.
	 */
	public static List getNLSLangDynamicColumns(Context ctx, String[] args) throws Exception{

		MapList columns = new MapList();
		
		
		StringList languageLabelSL = new StringList();
		StringList languageValueSL = new StringList();

		String languages = EnoviaResourceBundle.getProperty(ctx,"emxFramework.UserDefined.Language");
		String languageValues = EnoviaResourceBundle.getProperty(ctx,"emxFramework.UserDefined.LanguageValues");
		if (languages != null && languageValues != null) {			  
			languageLabelSL=StringUtil.split(languages,"|").unmodifiableCopy();
			languageValueSL=StringUtil.split(languageValues,"|").unmodifiableCopy();
		}
		
		for (String singleLang : languageValueSL ) {
			 
			HashMap langmap = new HashMap();
			
			HashMap langsettings = new HashMap();
			
			// These settings make each column program-driven and editable, fed and saved by the
			// methods of emxPackagesConfigurationProgram named below.
			langsettings.put("Column Type", "program");
			langsettings.put("Editable", "true");

			langsettings.put("program", "emxPackagesConfigurationProgram");
			langsettings.put("function", "getNLSValuesForLang");	
			langsettings.put("Update Program" ,"emxPackagesConfigurationProgram");
			langsettings.put("Update Function" ,"updateNLSValuesForElement");
			langsettings.put("Registered Suite" ,"DataSpecialization");
			
			// The column name is the language id that getNLSValuesForLang and
			// updateNLSValuesForElement read back from columnMap "name"; the label is the
			// language's name at the same position.
			langmap.put("name", singleLang);
			langmap.put("label", languageLabelSL.get(languageValueSL.indexOf(singleLang)) );
			langmap.put("settings", langsettings );
			
			// Holds the same language id as "name".
			langmap.put("Lang Id", singleLang);
			
			columns.add(langmap);
		}
            
		return columns;
	}
	
	/**
	 * Builds the name column: for each non-empty row, an HTML img tag chosen by the row's kind, a
	 * space, then the name. An unrecognised kind leaves typeIcon "", so the entry is just a space
	 * followed by the name. Returns an empty vector when the list is empty or no manager is
	 * available.
	 */
	public static Vector <String> getAdminObjName(Context context, String[] args) throws Exception{

		Vector <String> accessResult = new Vector <String>(); 
		
	
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		
		MapList objectList  = (MapList)programMap.get("objectList");
		
		if ( (null != objectList) && (objectList.size() > 0) ) {
			
			if (null != getDAuManager(context)) {
				
				Iterator iterator = objectList.iterator();
				
				if(null != iterator) {
					
					while (iterator.hasNext()) {
							
						HashMap<String, String> selectedObj = (HashMap<String, String>) iterator.next();

						if ((null != selectedObj) && (!selectedObj.isEmpty())) {
							
							final String symbolicName = selectedObj.get("name");
							final String mRelType = selectedObj.get("id[connection]");

							String typeIcon="";
							if (mRelType.equals("Package")){
								typeIcon = "<img border='0' src='../DataSpecialization/images/CustoPackNewPack_16.gif' name='package' id='package'/>";
								
							}
							else if (mRelType.equals("Type")){
								typeIcon = "<img border='0' src='../DataSpecialization/images/CustoPackType_16.gif' name='type' id='type'/>";
								
							}
							else if (mRelType.equals("Relation")){
								typeIcon = "<img border='0' src='../DataSpecialization/images/CustoPackType_16.gif' name='relation' id='relation'/>";
								
							}
							else if (mRelType.equals("Interface")){
								typeIcon = "<img border='0' src='../DataSpecialization/images/CustoPackSpecializationExt_16.jpg' name='extension' id='extension'/>";
								
							}
							else if (mRelType.equals("Attribute")){
								typeIcon = "<img border='0' src='../DataSpecialization/images/CustoPackNewAttribute_16.gif' name='attribute' id='attribute'/>";
								
							}
														
							accessResult.addElement(typeIcon+" "+symbolicName);
						}
					}
				}
			}
		}
			
		return accessResult;
	}
	
	/**
	 * Fills one language column. The language id comes from the column's "name", which
	 * getNLSLangDynamicColumns set to the language value.
	 */
	public Vector<String> getNLSValuesForLang(Context context, String[] args) throws Exception{
		
		Vector<String> languageValuesVector = new Vector<String>();
			
		HashMap programMap     = (HashMap)JPO.unpackArgs(args);

		MapList objectList  = (MapList)programMap.get("objectList");
		Map columnMap = (Map)programMap.get("columnMap");
		String langId = (String)columnMap.get("name");
		
		if ((null != objectList)) {

			if (null != getDAuManager(context)) {

				Iterator iterator = objectList.iterator();

				if(null != iterator) {

					while (iterator.hasNext()) {

						HashMap<String, String> selectedObj = (HashMap<String, String>) iterator.next();

						if ((null != selectedObj) ) {

							final String objId = selectedObj.get("id");
							final String mRelType = selectedObj.get("id[connection]");
							
							// Rows missing an id or a kind add no entry.
							if ((null != objId) && (!objId.isEmpty()) && (null != mRelType) && (!mRelType.isEmpty())) {

								// Looks up the admin translation for the row's kind and id in the
								// column language. A result containing "emxFramework" is treated
								// as untranslated and shown as an empty cell.
								String nlsId = EnoviaResourceBundle.getAdminI18NString(context, mRelType, objId, langId);
								if(!nlsId.contains("emxFramework")){
									languageValuesVector.addElement(nlsId);
								}else{
									languageValuesVector.addElement("");
								}
							}
						}
					}
				}
			}
		}
		return languageValuesVector;
	}
		
	/**
	 * Saves one edited cell. Each input may arrive either as a String[] holding the value first or
	 * as a plain String. The cast to String[] is tried first, and a ClassCastException falls back
	 * to reading a String. Always returns 0.
	 */
	public int updateNLSValuesForElement (Context context, String[] args) throws Exception{
		
		int returnValue = 0;
		
		HashMap programMap     = (HashMap)JPO.unpackArgs(args);
		
		HashMap paramMap = (HashMap) programMap.get("paramMap");
		
		HashMap columnMap = (HashMap)programMap.get("columnMap");
		String objectId="";
		String relId="";
		String newValue="";
		String langueId="";
		try{
			String[] str = (String[])paramMap.get("objectId");
			if(str != null && str.length > 0)
				objectId = str[0];
		}
		catch (Exception e) {
			objectId=(String)paramMap.get("objectId");
		}
		try{
			String[] str = (String[])columnMap.get("name");
			if(str != null && str.length > 0)
				langueId = str[0];
		}
		catch (Exception e) {
			langueId=(String)columnMap.get("name");
		}
		try{
			String[] str = (String[])paramMap.get("relId");
			if(str != null && str.length > 0)
				relId = str[0];
		}
		catch (Exception e) {
			relId=(String)paramMap.get("relId");
		}
		try{
			String[] str = (String[])paramMap.get("New Value");
			if (str != null && str.length > 0) 	
				newValue=str[0];
		}
		catch (Exception e) {
			newValue=(String)paramMap.get("New Value");
		}
		
		// An empty newValue is allowed, so clearing a cell writes an empty string, but an empty
		// objectId or language skips the write.
		if ((null != objectId) && (!objectId.isEmpty()) && (null != newValue) && (null != langueId) && (!langueId.isEmpty())) {
			
			// The page key is "emxFramework.<relId>.<objectId>". With relId "Type" and objectId
			// "Part", the label is stored under "emxFramework.Type.Part" for langueId.
			PageResourceConfiguration.UpdatePage(context,"emxFramework."+relId+"."+objectId, newValue, langueId);
		}
		

		return returnValue;
	}
	
	/**
	 * Ignores context and returns whatever DAuManagerAccess supplies; callers treat null as a
	 * reason to return empty results.
	 */
	private static IDAuManager getDAuManager (Context context) throws Exception {
		
		return DAuManagerAccess.getDAuManager();
	}
	
	/**
	 * Removes prefix only when name starts with it: ("ab", "abPart") gives "Part", ("ab", "Part")
	 * gives "Part", and a null name is returned as null.
	 */
	public static String removePrefix (String prefix, String name) {
		
		String mReturn=name;
		
		if (name!=null && name.startsWith(prefix)) {
			
			mReturn=mReturn.substring(prefix.length());
		}
		
		return mReturn;
	}
	
}
