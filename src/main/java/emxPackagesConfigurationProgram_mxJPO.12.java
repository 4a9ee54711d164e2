import com.lanvebex.DictionaryAuthorModelUI.CustoNlsEditor;
import com.lanvebex.DictionaryAuthorModelUI.CustoUIAttributes;
import com.lanvebex.DictionaryAuthor_itfs.DAuData;
import com.lanvebex.DictionaryAuthor_itfs.DAuManagerAccess;
import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttribute;
import com.lanvebex.DictionaryAuthor_itfs.IDAuExtension;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.DictionaryAuthor_itfs.IDAuPackage;
import com.lanvebex.DictionaryAuthor_itfs.IDAuType;
import com.lanvebex.DictionaryAuthor_itfs.MaskGeneration;
import com.lanvebex.nlscreator.CATNLSGenerator;
import com.lanvebex.ontology_itfs.OntoException;
import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.FrameworkProperties;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.apps.domain.util.i18nNow;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;
import matrix.util.DateFormatUtil;

/**
 * The <code>emxPackagesConfigurationProgram</code> class contains specific methods used for Package edition
 */
public class emxPackagesConfigurationProgram_mxJPO 
{
	/**
	 * Returns "Action"="Continue" when the package can be modified or is not found, and
	 * "Action"="Stop" plus a "Message" when it cannot be modified. Returns null when the manager
	 * is null or anything throws. selectedOID is the package id. objectId is the selected node,
	 * and it is named in the message when it differs from selectedOID.
	 */
	private HashMap isPackageEditableInternal(Context context, String selectedOID, String objectId, boolean forUK)
	{
		String packageName 	= null;
		HashMap resultMap 	= null;
		String action		= null;
		
		try
		{
			// This defaults to true, so an id that resolves to no package gives Continue rather
			// than Stop.
			boolean packEditable = true;
			boolean errMsg = false;
			String actionContinue	= "Continue";
			String actionStop		= "Stop";
			IDAuManager manager = getDAuManager(context);
			IDAuPackage idap	= null;
			String classifiedType = null;
			String typeName = null;
			if(null != manager)
			{
				idap = manager.getPackageFromId(context, selectedOID);
				if(null != idap)
				{
					packEditable = idap.canBeModified(context);
					packageName = idap.getName(context);
				}

				String strAction		= "Action";
				String strMessage		= "Message";
				
				if(packEditable)//if package is editable
				{//create response to continue
					resultMap = new HashMap(1);
					resultMap.put(strAction, actionContinue);
				}
				else
				{//package not editable
					String typeStr = null;
					boolean isSubclassification = false;
					// The ids differ, so objectId is a node under the package, and its type or
					// extension is named in the message. A null selectedOID throws here, and the
					// catch turns that into a null result.
					if(selectedOID.compareTo(objectId)!=0)
					{	//selected object is not the same as object ID
						isSubclassification = true;
						DAuData data = manager.getTypeOrExtensionFromId(context, objectId);
						if(null != data)
						{	
							// A type takes precedence, and an instance is used only when no type
							// is set. The extension is checked only when both are null.
							IDAuType idat = data.IDAUTYPE == null ? data.IDAUINSTANCE : data.IDAUTYPE;
							if(null != idat)
							{
								typeStr = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.TypeStr");
								classifiedType = idat.getName(context);
							}
							else
							{
								IDAuExtension idae = data.IDAUEXTENSION;
								if(null != idae)
								{
									typeStr = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.ExtensionStr");
									classifiedType = idae.getName(context);		
								}
							}
						}
					}
					else
					{//only extension created
						typeStr = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.ExtensionStr");
					}
					
					// This replaces whichever label was chosen above, so the UK callers always get
					// the UK wording.
					if(forUK)
					{
						typeStr = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.UKStr");
					}
					
					// The banner reads "-----  " + ReadOnlyPackage + " ! -----" followed by two
					// spaces. For example, a resource "R" gives "-----  R ! -----  ".
					String endStr = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.ReadOnlyPackage").concat(" ! -----");
					String startStr = "-----  ";
					String msg	= startStr.concat(endStr).concat(" ");
					msg = msg.concat(" ");
					
					if(isSubclassification)
					{//add the classified type that cannot be subclassified
						// If the node resolved to neither a type nor an extension, classifiedType
						// is still null and concat throws NullPointerException. The catch then
						// makes the whole result null.
						msg = msg.concat(typeStr).concat(" '").concat(classifiedType).concat("' ");	//put name of selected node
						msg = msg.concat(DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.CannotSubClassify"));
					}
					else 
					{//specialization node selection cannot be performed from this package
						msg = msg.concat(typeStr);
						msg = msg.concat(" ");
						msg = msg.concat(DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.CannotBeCreated"));
					}
					msg = msg.concat(" ");
					// packageName is set here, because this branch is reached only when idap was
					// found and reported as not modifiable.
					msg = msg.concat(DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.InThePackage")).concat(": ").concat(packageName);
					msg = msg.concat(" ");
					resultMap = new HashMap(2);
					resultMap.put(strAction, actionStop);
					resultMap.put(strMessage, msg);
				}
			}
		}
		catch (Exception exc) 
		{
			exc.printStackTrace();
		}
		
		return resultMap;
	}
	
	public HashMap isRefOrRepReference(Context context, String args[])
	{
		IDAuPackage idap	= null;
		
		try
		{
			HashMap programMap = (HashMap) JPO.unpackArgs(args);
			HashMap paramMap = (HashMap) programMap.get("paramMap");   
			HashMap requestMap = (HashMap)programMap.get("requestMap");
			String objectId = (String)paramMap.get("objectId");
			String selectedOID = (String)requestMap.get("parentOID");
			isPackageEditableInternal(context, selectedOID, objectId, false);
			
			IDAuManager manager = getDAuManager(context);
			DAuData data = manager.getTypeOrExtensionFromId(context, objectId);
			if(null != data)
			{
				IDAuType idat = data.IDAUTYPE == null ? data.IDAUINSTANCE : data.IDAUTYPE;
			}
		}
		
		catch (Exception exc) 
		{
			exc.printStackTrace();
		}
		return null;
	}
	
	
	
	/**
	 * Call to check if the current package of the selected node can be modified or not.
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds the following input arguments:
	 * 0 - HashMap containing one String entry.
	 * @returns HashMap
	 * 0 - String where message (to be displayed if not empty) must be placed.
	 * 1 - String "Continue", "Stop"
	 * <p>Message can tell if package is not editable or may be empty if package is editable</p>
	 * <p>String <code>[Action]</code>, holds a value "Continue" or "Stop" that
	 * tells calling program to continue or stop its usual functionality</p>
	 */
	@com.matrixone.apps.framework.ui.PreProcessCallable
	public HashMap isPackageEditable(Context context,String[] args )
	{
		HashMap programMap 	= null;
		HashMap paramMap	= null;
		HashMap requestMap	= null;
		String objectId		= null;
		String selectedOID	= null;
		HashMap resultMap 	= null;
		
		try
		{
			programMap = (HashMap) JPO.unpackArgs(args);
			paramMap = (HashMap) programMap.get("paramMap");
			requestMap = (HashMap)programMap.get("requestMap");
			objectId = (String)paramMap.get("objectId");
			// The package id comes from requestMap "parentOID" and the node from paramMap
			// "objectId". A failure while unpacking returns null rather than a map.
			selectedOID = (String)requestMap.get("parentOID");
			resultMap = isPackageEditableInternal(context, selectedOID, objectId, false);
		}
		catch (Exception exc) 
		{
			exc.printStackTrace();
		}
		
		return resultMap;
	}
	
	/**
	 * Call to check if the current package of the selected node can be modified or not.
	 * Used on the Deployment tree
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds the following input arguments:
	 * 0 - HashMap containing one String entry.
	 * @returns HashMap
	 * 0 - String where message (to be displayed if not empty) must be placed.
	 * 1 - String "Continue", "Stop"
	 * <p>Message can tell if package is not editable or may be empty if package is editable</p>
	 * <p>String <code>[Action]</code>, holds a value "Continue" or "Stop" that
	 * tells calling program to continue or stop its usual functionality</p>
	 * @throws Exception if the operation fails
	 */
	public HashMap isDeplPackageEditable(Context context,String[] args )
		throws Exception
	{//get selected node and objectID
		IDAuPackage idap = getCurentDeploymentPackage(context, args);
		if( idap!=null )
		{
			String sPackId	= idap.getID(context);
			// Passing the package id twice takes the non-subclassification branch, so the message
			// uses the Extension label.
			return isPackageEditableInternal(context, sPackId, sPackId, false);
		}
		return null;
	}
	
	/**
	 * parentOID is read from the top level of the unpacked map, unlike isPackageEditable, which
	 * reads it from "requestMap". An OntoException yields null, and other exceptions propagate to
	 * the caller.
	 */
	private IDAuPackage getCurentDeploymentPackage(Context context,String[] args)
		throws Exception
	{//get selected node and objectID
		HashMap programMap 	= (HashMap) JPO.unpackArgs(args);
		String parentOID	= (String)programMap.get("parentOID");
		IDAuManager manager = getDAuManager(context);
		try
		{
			return manager.getPackageFromId(context, parentOID);
		}
		catch (OntoException e)
		{			
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Call to check if the current package of the selected node can be modified or not.
	 * Used on the Deployment tree, the message names the UK label
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds the following input arguments:
	 * 0 - HashMap containing one String entry.
	 * @returns HashMap
	 * 0 - String where message (to be displayed if not empty) must be placed.
	 * 1 - String "Continue", "Stop"
	 * <p>Message can tell if package is not editable or may be empty if package is editable</p>
	 * <p>String <code>[Action]</code>, holds a value "Continue" or "Stop" that
	 * tells calling program to continue or stop its usual functionality</p>
	 * @throws Exception if the operation fails
	 */
	public HashMap isDeplPackageEditableForUK(Context context,String[] args )
		throws Exception
	{	//get current package ID
		IDAuPackage idap = getCurentDeploymentPackage(context, args);
		if( idap!=null )
		{
			String sPackId	= idap.getID(context);
			// forUK=true swaps the label in the message for the UK string.
			return isPackageEditableInternal(context, sPackId, sPackId, true);
		}
		return null;
	}
	
	
	/**
	 * Call to check if the current selected attribute can be edited
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds the following input arguments:
	 * 0 - HashMap containing one String entry.
	 * @returns HashMap
	 * 0 - String where message (to be displayed if not empty) must be placed.
	 * 1 - String "Continue", "Stop"
	 * <p>Message tells that the attribute cannot be modified; it is absent if the attribute is editable</p>
	 * <p>String <code>[Action]</code>, holds a value "Continue" or "Stop" that
	 * tells calling program to continue or stop its usual functionality</p>
	 */
	@com.matrixone.apps.framework.ui.PreProcessCallable
	public HashMap isAttributeEditable(Context context,String[] args) 
	{
		HashMap programMap 	= null;
		HashMap paramMap	= null;
		String action = "Continue";
		String objectId = null;
		try 
		{
			programMap = (HashMap) JPO.unpackArgs(args);
		}
		catch (Exception exce) 
		{
			exce.printStackTrace();
		}
		// If unpacking failed, programMap is null and this throws NullPointerException out of the
		// method.
		paramMap = (HashMap) programMap.get("paramMap");
		objectId = (String) paramMap.get("objectId");
		IDAuManager manager = null;
		try 
		{
			manager = getDAuManager(context);
		} catch (Exception exce) 
		{
			exce.printStackTrace();
		}
		IDAuAttribute attr = null;
		HashMap returnMap = null;
		String errorMsg = null;
		if (null != manager)
		{
			try
			{
				attr = manager.getAttributeFromId(context, objectId);
				if (null != attr && !attr.canBeModified(context))
				{
					// The "Imported" message takes the translated attribute label as its argument.
					errorMsg = DAuUtilities.getSpecializationStringResource(context,"emxDataSpecialization.ErrMsg.Imported",DAuUtilities.getSpecializationStringResource(context,"emxDataSpecialization.label.Attribute"));
					action = "Stop"; 
					returnMap = new HashMap(2);
					returnMap.put("Action", action);
					returnMap.put("Message", errorMsg);
				}
				else
				{
					returnMap = new HashMap(1);
					returnMap.put("Action", action);
				}
			}
			catch (OntoException exce) 
			{
				returnMap = new HashMap(1);
				returnMap.put("Action", action);
				exce.printStackTrace();
			}
		}
		else
		{
			returnMap = new HashMap(1);
			returnMap.put("Action", action);
		}
		return returnMap;
	}
	
	/**
	 * Call to check if the button extension can be used
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds the following input arguments:
	 * 0 - HashMap containing one String entry.
	 * @returns HashMap
	 * 0 - String where message (to be displayed if not empty) must be placed.
	 * 1 - String "Continue", "Stop"
	 * <p>Message can tell if package is not editable or may be empty if package is editable</p>
	 * <p>String <code>[Action]</code>, holds a value "Continue" or "Stop" that
	 * tells calling program to continue or stop its usual functionality</p>
	 */
	@com.matrixone.apps.framework.ui.PreProcessCallable
	public HashMap isExtSelected(Context context,String[] args) 
	{
		HashMap programMap = null;
		HashMap paramMap = null;
		String objectId = null;
		String actionStop = "Stop";
		// check if package is editable
		HashMap returnMap = isPackageEditable(context,args);
		// If isPackageEditable returned null, this line throws NullPointerException, which is not
		// caught here.
		String action = (String) returnMap.get("Action");
		HashMap errorReturnMap = new HashMap(2);
		errorReturnMap.put("Action", action);
		// The message is null when the package check said Continue.
		errorReturnMap.put("Message", returnMap.get("Message"));
		// The comparison ignores case.
		if (action.toLowerCase().equals("continue")) 
		{
			try 
			{
				programMap = (HashMap) JPO.unpackArgs(args);
			}
			catch (Exception exce) 
			{
				exce.printStackTrace();
			}
			paramMap = (HashMap) programMap.get("paramMap");
			objectId = (String) paramMap.get("objectId");
			IDAuManager manager = null;
			try 
			{
				manager = getDAuManager(context);
			} 
			catch (Exception exce) 
			{
				exce.printStackTrace();
			}
			if (null != manager) 
			{
				DAuData data = null;
				try 
				{
					// A failed lookup leaves data null, so the result of the package check is
					// returned unchanged.
					data = manager.getTypeOrExtensionFromId(context, objectId);
				}
				catch (OntoException exc) 
				{
				}
				
				try
				{
					if (null != data) 
					{
						IDAuType idat = data.IDAUTYPE;
						if (idat == null)
							idat = data.IDAUINSTANCE;
						if (null != idat) 
						{
							action = actionStop;
							String errorMsg = "";
							 try 
							 {
								 errorMsg = errorMsg.concat(DAuUtilities.getSpecializationStringResource(context,"emxDataSpecialization.ErrMsg.NewExt").concat(" ! "));	
							}
							catch (Exception e)
							{				
								e.printStackTrace();
							}
							errorReturnMap = new HashMap(2);
							errorReturnMap.put("Action", action);
							errorReturnMap.put("Message", errorMsg);
						}
					}
				}
				catch (Exception exce) 
				{
					exce.printStackTrace();
				}
			}
		}
		return errorReturnMap;
	}
	
	/**
	 * Call to check if an attribute can be created on the selected type or extension
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds the following input arguments:
	 * 0 - HashMap containing one String entry.
	 * @returns HashMap
	 * 0 - String where message (to be displayed if not empty) must be placed.
	 * 1 - String "Continue", "Stop"
	 * <p>Message can tell if package is not editable or if no type or extension is selected</p>
	 * <p>String <code>[Action]</code>, holds a value "Continue" or "Stop" that
	 * tells calling program to continue or stop its usual functionality</p>
	 */
	@com.matrixone.apps.framework.ui.PreProcessCallable
	public HashMap isPackageEditableForAtt(Context context,String[] args) 
	{
		HashMap programMap = null;
		HashMap paramMap = null;
		String objectId = null;
		boolean canAddAttribute = true;
		try 
		{
			programMap = (HashMap) JPO.unpackArgs(args);
		}
		catch (Exception exce) 
		{
			exce.printStackTrace();
		}
		paramMap = (HashMap) programMap.get("paramMap");
		objectId = (String) paramMap.get("objectId");
		IDAuManager manager = null;
		
		try 
		{
			manager = getDAuManager(context);
		} 
		catch (Exception exce) 
		{
			exce.printStackTrace();
		}
		
		IDAuPackage idap	= null;
		String classifiedType = null;
		String typeName = null;
		
		if(null != manager)
		{
			DAuData data = null;
			try 
			{
				data = manager.getTypeOrExtensionFromId(context, objectId);
			} 
			catch (OntoException exc) 
			{
			}
			
			try
			{
				if(null != data)
				{
					IDAuType idat = data.IDAUTYPE == null ? data.IDAUINSTANCE : data.IDAUTYPE;
					if (null != idat) 
					{
						classifiedType = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.TypeStr");
						typeName = idat.getName(context);
						idap = idat.getPackage(context);	
					}
					else
					{
						IDAuExtension idae = data.IDAUEXTENSION;
						if(null != idae)
						{
							classifiedType = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.ExtensionStr");
							typeName = idae.getName(context);
							idap = idae.getPackage(context);
						}
					}
				}
				else
				{
					// This also happens when getTypeOrExtensionFromId threw, because data stays
					// null.
					canAddAttribute = false;
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		HashMap returnMap = null;
		String action = null;
		String errorMsg = "";
		String packageName 	= null;
		// Package read-only is checked first, so a resolved node in a locked package reports the
		// read-only message and not the selection prompt.
		if(null != idap && !idap.canBeModified(context)) //'Stop' when the package of the selected type or extension cannot be modified
		{
			packageName = idap.getName(context);
			errorMsg = " -----------------------------";
			try
			{
				errorMsg = errorMsg.concat(DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.ReadOnlyPackage").concat(" ! -----"));
				errorMsg = errorMsg.concat(" ").concat(" ");
				errorMsg = errorMsg.concat(DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.CannotCreateAttribute"));
				errorMsg = errorMsg.concat(" ").concat(classifiedType).concat(" '").concat(typeName).concat("'");
				errorMsg = errorMsg.concat(" ");
				errorMsg = errorMsg.concat(DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.InThePackage")).concat(": ").concat(packageName);
				errorMsg = errorMsg.concat(" ");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			returnMap = new HashMap(2);
			action = "Stop";
			returnMap.put("Action", action); 
			returnMap.put("Message", errorMsg); 
		}
		else
		{//'Continue' when selected object is a type or an extension 
			if (!canAddAttribute)
			{
				returnMap = new HashMap(2);
				action = "Stop"; 
				String msg = "";
				try
				{
					// If the resource lookup fails, the message stays the empty string and the
					// action is still Stop.
					msg = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.SelectTypeOrExtension");
				}
				catch (Exception e)
				{				
				}				
				returnMap.put("Message", msg);
			}
			else
			{
				returnMap = new HashMap(1);
				action = "Continue";
			}
			// Action is set here for both the Stop and the Continue branch.
			returnMap.put("Action", action);
		}
		return returnMap;
	}
	
	/**
	 * Call to add the correct deployment extension in case of creation of a new type
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds the following input arguments: event, object id and type
	 */
	public void AddDeployementExtension(Context context,String[] args) 
	{
		// get the create event
		String event	= args[0];
		// args are positional: event, object id, then type. Fewer than three entries throws
		// ArrayIndexOutOfBoundsException.
		String objectId	= args[1];
		String type		= args[2];
		System.out.println("Hello : event="+event+" objectid="+objectId+" type="+type);
		// A null result means neither the type nor any ancestor has an entry, and the object is
		// left unchanged.
		String deployExt = getDeploymentExtension(context,type);
		if(deployExt==null){
			System.out.println("No candidate extension found for "+type);
			return;
		}
			
		// $1 is bound to objectId and $2 to deployExt by the arguments that follow in the call.
		String cmd = "mod bus $1 add interface $2";
		String result=null;
		try {
			// On failure the exception is printed and result stays null.
			result = MqlUtil.mqlCommand(context,cmd,true,objectId,deployExt);
		} catch (FrameworkException e) {
			e.printStackTrace();
		}
		System.out.println("Add Extension result :"+result);
	}

	private String getDeploymentExtension(Context context, String type) {
		String foundExt = null;
		// Each line of DeplExtensions.txt is read as "<type>=<extension>". getenv returns null
		// when MATRIXHOME is unset, so the concat throws NullPointerException before the file is
		// opened.
		String FILENAME = System.getenv("MATRIXHOME").concat("/DeplExtensions.txt");
		 
		BufferedReader br = null;
		String line = null;
		boolean found = false;
		try {
				br = new BufferedReader(new FileReader(FILENAME));
		} catch( FileNotFoundException e){
			System.out.println("Erreur d'ouverture");
			return null;
		}
		try {	 
			// The loop stops reading after the first match, so later lines for the same prefix are
			// ignored.
			while ((line = br.readLine()) != null && !found) {
				System.out.println(line);
				// This is a prefix match, and the first matching line wins. A line for a longer
				// type name that begins with this type and appears earlier in the file is taken
				// for this type.
				if(line.startsWith(type)) {
					found=true;
					// This keeps everything after the first '='. For example, "MyType=MyDeplExt"
					// gives "MyDeplExt". A line with no '=' gives indexOf -1, so the whole line is
					// returned.
					foundExt=line.substring(line.indexOf("=")+1);
				}
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// search on the parent type, recursively, until an extension is found
		if(foundExt==null){
			System.out.print("Pas d'extension trouve pour "+type+" .On cherche sur le pere : ");
			// "derived" yields the parent type. The recursion climbs one level per call and
			// rereads the file each time. It ends with null when a type has an empty parent or the
			// MQL call fails.
			String cmd = "print type $1 select derived dump";
			String parent;
			try {
				parent = MqlUtil.mqlCommand(context,cmd,type);
				if(parent!=null && !parent.isEmpty()) {
				System.out.println(parent);
				foundExt = getDeploymentExtension (context, parent);
				}
			} catch (FrameworkException e) {
				e.printStackTrace();
			}
		}

		System.out.println("Found extension for type "+type+" is : "+foundExt);
		return foundExt;
	}	
		
	/**
	 * Remove duplicated types in the passed list of types
	 * @param context the eMatrix <code>Context</code> object
	 * @param listTypes the list of types
	 */
	public static void removeDuplicatedTypes(Context context, ArrayList<IDAuType> listTypes)
	{
		Set<String> idSet = new HashSet<String>();
		Iterator<IDAuType> iterator = listTypes.iterator();
		while(iterator.hasNext ())
		{
			// Set.add returns false for a name already seen, so later duplicates are removed
			// through the iterator.
			if (!idSet.add(iterator.next().getName(context)))
				iterator.remove();
		}
	}
	
	/**
	 * Format a date given in milliseconds with the generic date format
	 * @param ms the date in milliseconds
	 * @param context the eMatrix <code>Context</code> object
	 * @return the formatted date
	 */
	private static String dateFromMs(String ms, Context context)
	{
		Locale locale = i18nNow.getLocale(context.getSession().getLanguage());
		long time = Long.parseLong(ms);
		Calendar calendar = Calendar.getInstance(locale);
		calendar.setTimeInMillis(time);
		return DateFormatUtil.getGenericDateFormat().format(calendar.getTime());
	}
	
	/**
	 * Get a mapList of all NLS languages.
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds the following input arguments: the HashMap containing one String entry.
	 * @return - A MapList containing user-defined values for the languages encountered.
	 * @throws Exception if the operation fails
	 */
	@com.matrixone.apps.framework.ui.ProgramCallable
	public static MapList getNLSLanguages(Context context, String[] args) throws Exception
	{
		MapList mapList= new MapList();
		// Unpacking is outside the try, so a failure there propagates. Failures inside the try
		// return the entries built so far.
		HashMap programMap = (HashMap)JPO.unpackArgs(args);
		try 
		{
			ArrayList codeLanguages = new ArrayList();
		    String strLanguages = FrameworkProperties.getProperty(
		    		context,
		    		"emxFramework.Preferences.Language.Choices"
		    		);
		    // Commas and spaces both separate the codes. For example, "en, fr,de" gives en, fr and
		    // de.
		    StringTokenizer strtkLangs = new StringTokenizer(strLanguages,", ");
			String strCurrentLang = null;
		    while (strtkLangs.hasMoreTokens())
			{
				strCurrentLang = strtkLangs.nextToken();
				codeLanguages.add(strCurrentLang);
			}
			String strShortLang = "";
			for(int i=0 ; i < codeLanguages.size(); i++)
			{
				strShortLang = (String)codeLanguages.get(i);
				if(!strShortLang.isEmpty())
				{
					HashMap nodeMap = new HashMap();
					// name and id both hold the language code, and getNLSLanguageCode reads the
					// code back from "name".
					nodeMap.put("name", strShortLang);
					nodeMap.put("id", strShortLang);                        
					mapList.add(nodeMap);
				}
			}
		}
		catch (Exception exception) 
		{
			exception.printStackTrace();
		}
		return mapList;
	}

	/**
	 * Get a vector of all names of NLS languages.
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds the following input arguments: the HashMap containing one String entry.
	 * @return - A vector containing user-defined values for the languages encountered.
	 * @throws Exception if the operation fails
	 */
	public static Vector<String> getNLSLangName(Context context, String[] args)
		throws Exception
	{
		Vector names = new Vector();
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		HashMap requestMap = (HashMap)programMap.get("paramList");
		MapList nlsLang = (MapList)programMap.get("objectList");
		if(null != nlsLang)
		{
			if(nlsLang.size() > 0)
			{
				Iterator listIter =  nlsLang.iterator();
				if(null != listIter)
				{	
					while (listIter.hasNext())
					{
						HashMap map = (HashMap) listIter.next();
						// Null or empty rows are skipped, so the vector can be shorter than
						// objectList.
						if(null != map && !map.isEmpty())
						{
							String langName = (String) map.get("name");
							String nlsName = "";
							// The label key is the code appended to a fixed prefix. For example,
							// "fr" gives "emxDataSpecialization.label.NLSfr".
							names.addElement(DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.NLS"+langName));
						}
					}
				}
			}
		}
		return names;
	}

	/**
	 * Get a vector of all codes of NLS languages.
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds the following input arguments:
	 * 0 - HashMap containing one String entry.
	 * @return Vector of all codes of NLS languages.
	 * @throws Exception if the operation fails
	 */
	public static Vector<String> getNLSLanguageCode(Context context, String[] args) throws Exception {
		Vector codes = new Vector();
		HashMap programMap = (HashMap)JPO.unpackArgs(args);
		HashMap requestMap = (HashMap)programMap.get("paramList");
		MapList nlsLang = (MapList)programMap.get("objectList");
		if(null != nlsLang)
		{
			if(nlsLang.size() > 0)
			{
				Iterator listIter =  nlsLang.iterator();
				if(null != listIter)
				{	
					while (listIter.hasNext())
					{
						HashMap map = (HashMap) listIter.next();
						if(null != map && !map.isEmpty())
						{
							String langCode = (String) map.get("name");
							String nlsName = "";
							codes.addElement(langCode);
						}
					}
				}
			}
		}
		return codes;
	}
	
	/**
	 * Generate mask for a package
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds the following input arguments: packId and destPath
	 * @throws Exception if the operation fails
	 */
	public static String generateMaskForPackage(Context context, String[] args) throws Exception
	{
		String maskFilePath = "";
		String seperator = System.getProperty("file.separator");
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		String packId = (String) programMap.get("packId");
		String destPath = (String) programMap.get("destPath");
					
		IDAuPackage ppackage = getDAuManager(context).getPackageFromId(context, packId);
	
		// An unknown packId returns the empty string without generating a mask.
		if(ppackage != null) {
			maskFilePath = MaskGeneration.generateMask(context, ppackage, destPath);
		}
	
		return maskFilePath;
	}
	
	/**
	 * Generate CAT NLS files for the custom packages
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds the following input arguments: listLang and destinationPath
	 * @throws Exception if the operation fails
	 */
	public static String generateCATNLSFiles(Context context, String[] args) throws Exception
	{
		String maskFilePath = "";
		String seperator = System.getProperty("file.separator");
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		String listLangStr = (String) programMap.get("listLang");
		String destinationPath = (String) programMap.get("destinationPath");
		ArrayList listLang = new ArrayList();
		
		// A null listLang throws NullPointerException here. An empty list generates nothing.
		if(!listLangStr.isEmpty()){
			StringTokenizer strtkLangs = new StringTokenizer(listLangStr,"#");
			String curLang = "";
			while (strtkLangs.hasMoreTokens())
			{
				curLang = strtkLangs.nextToken();
				if(!curLang.isEmpty()){
					if(!listLang.contains(curLang))
						listLang.add(curLang);
				}
			}
		}

		if(!listLang.isEmpty()){
			CATNLSGenerator catNlsGenerator = new CATNLSGenerator(context, listLang, destinationPath, true);
			catNlsGenerator.ProcessCustomPackages();
		}
	
		// This is always the empty string, and the files are written under destinationPath.
		return maskFilePath;
	}
	
	
	//============================================== Various services =====================================
	
	
	/**
	 * Get data manager of data specialization
	 * @param context the eMatrix <code>Context</code> object
	 * @return an instance of <code>IDAuManager</code> representing the data manager
	 * @throws Exception if operation fails
	 */
	private static IDAuManager getDAuManager(Context context) throws Exception {
		IDAuManager manager = DAuManagerAccess.getDAuManager();
		return manager;
	}
	
	//============================================== 6W Vocabulary =====================================
		
	/**
     * Get a list of the 6W vocabulary lists.
     * @param context 	the eMatrix <code>Context</code> object
     * @param args 		the packed program arguments
     * @returns         MapList
     * @throws          Exception if the operation fails
     */
    @com.matrixone.apps.framework.ui.ProgramCallable
    public static MapList get6WVocabularyList(Context context, String[] args) 
    	throws Exception 
    {
		return CustoUIAttributes.get6WVocabularyList( context, args );
    }

	/**
	 * Call to get a list of predicates of the vocabulary list provided
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds the following input arguments:
	 * 0 - HashMap containing one String entry.
	 * @returns MapList
	 * <p>0 - MapList where id and translated name of predicates attached to vocabulary list object with id = iVocId.</p>
	 * <p>1 - List of ids of vocabulary lists we want predicates</p>
	 * @throws Exception if the operation fails
	 */
    @com.matrixone.apps.framework.ui.ProgramCallable
    public static MapList get6WPredicatsList(Context context, String[] args) 
    	throws Exception {
    	return CustoUIAttributes.get6WPredicatsList(context, args);
    }
  
	/**
	 * Call to get the names of the predicates of the vocabulary list provided
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds the following input arguments:
	 * 0 - HashMap containing one String entry.
	 * @returns Vector of predicate names
	 * @throws Exception if the operation fails
	 */
    @SuppressWarnings({ "static-access", "deprecation" })
    public static Vector<String> get6WPredicatName(Context context, String[] args) 
    	throws Exception {
		// Index 1 selects predicate names, and index 2 in get6WPredicatDescription selects
		// descriptions.
		return CustoUIAttributes.get6WPredicatInformation( context, args , 1);
    }

    /**
	 * Call to get the descriptions of the predicates of the vocabulary list provided
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds the following input arguments:
	 * 0 - HashMap containing one String entry.
	 * @returns Vector of predicate descriptions
	 * @throws Exception if the operation fails
	 */
	public static Vector<String> get6WPredicatDescription(Context context, String[] args) 
		throws Exception 
	{
		return CustoUIAttributes.get6WPredicatInformation( context, args , 2);
    }


	//============================================== Localization Editor  =====================================
	/**
	 * Get a maplist with the names and ids of all the custom packages
	 * @param context the eMatrix <code>Context</code> object
	 * @param args the packed program arguments
	 * @return map list
	 * @throws Exception if the operation fails
	 */
    @SuppressWarnings({ "static-access", "deprecation" })
	public static MapList getAllCustoPackagesList(Context context, String[] args) 
    	throws Exception 
	{
		CustoNlsEditor nls =  new CustoNlsEditor();
		return nls.getAllCustoPackagesList(context, args);
	}
	
    /**
     * Get a maplist with the all the type names and ids of a custom package
     * @param context the eMatrix <code>Context</code> object
     * @param args the packed program arguments
     * @return map list
     * @throws Exception if the operation fails
     */
    public MapList getCustoTypeNamesList(Context context, String[] args) 
    	throws Exception 
    {
    	return new CustoNlsEditor().getCustoTypeNamesList(context, args);
	}
     
    /**
     * Create dynamic columns for the list of custom packages in the NLS editor.
     * @param context the eMatrix <code>Context</code> object
     * @param args the packed program arguments
     * @return list of dynamic columns
     * @throws Exception if the operation fails
     */
     @SuppressWarnings({ "static-access", "deprecation" })
 	public static List getNLSLangDynamicColumns(Context context, String[] args) 
    	 throws Exception 
     {
    	 CustoNlsEditor nls =  new CustoNlsEditor();
 		return nls.getNLSLangDynamicColumns(context, args); 
     }
     
    /**
     * Return the translated name of an admin object.
     * @param context the eMatrix <code>Context</code> object
     * @param args the packed program arguments
     * @return vector of the translated names
     * @throws Exception if the operation fails
     */
	 @SuppressWarnings({ "static-access", "deprecation" })
    public static Vector<String> getAdminObjName(Context context, String[] args) 
			 throws Exception 
	 {
		 CustoNlsEditor nls =  new CustoNlsEditor();
 		return nls.getAdminObjName(context, args);
	}
	
	/**
	 * Return the value of a localized type in a given language.
	 * @param context the eMatrix <code>Context</code> object
	 * @param args the packed program arguments
	 * @return vector of the localized values
	 * @throws Exception if the operation fails
	 */
	public Vector<String> getNLSValuesForLang(Context context, String[] args) 
	   	 	throws Exception
	{
		return new CustoNlsEditor().getNLSValuesForLang(context, args);
	}
	
	/**
	 * Update the NLS values of an element.
	 * @param context the eMatrix <code>Context</code> object
	 * @param args the packed program arguments
	 * @return int value returned by the NLS editor
	 * @throws Exception if the operation fails
	 */
	public static int updateNLSValuesForElement(	Context context, String[] args) 
			throws Exception 
	{
		return new CustoNlsEditor().updateNLSValuesForElement(context, args);
	}
}
