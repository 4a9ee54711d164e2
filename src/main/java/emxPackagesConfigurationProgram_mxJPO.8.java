import com.lanvebex.DictionaryAuthor_itfs.DAuData;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttribute;
import com.lanvebex.DictionaryAuthor_itfs.IDAuExtension;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.DictionaryAuthor_itfs.IDAuType;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.FrameworkLicenseUtil;
import com.matrixone.apps.framework.ui.UINavigatorUtil;
import java.util.ArrayList;
import java.util.HashMap;

import matrix.db.Context;
import matrix.db.JPO;
import matrix.util.MatrixException;
import matrix.util.StringList;

public class emxPackagesConfigurationProgram_mxJPO
{

	public static String getEditAttrDefaultValueHTML(Context context, String[] args) throws Exception {
		String defaultValue = getAttrDefaultValue(context, args);
		getAttrUnit(context, args);
		HashMap programMap = (HashMap)JPO.unpackArgs(args);
		HashMap requestMap = (HashMap)programMap.get("requestMap");
		String oidAttribute = (String)requestMap.get("objectId");
		String strMode = getMapParam(requestMap, "mode");
		StringBuffer strOut = new StringBuffer();
		
		IDAuManager dAuManager = getDAuManager(context);
		IDAuAttribute cAuAttribute = dAuManager.getAttributeFromId(context, oidAttribute);
		String attrType = cAuAttribute.getAttrInfos(context).getType(context);
		
		boolean isMultiVal = cAuAttribute.getAttrInfos(context).getMultiValuated(context);
		
		if ( strMode.equalsIgnoreCase("edit") == true ) {
			if (isMultiVal==true || attrType.equalsIgnoreCase("date")) // for multivalued or date type edit field would be disabled
				strOut.append("<input type=\"text\" id=\"defaultValue\" name=\"defaultValue\" value=\""+defaultValue+"\" disabled>&nbsp;");
			else
				strOut.append("<input type=\"text\" id=\"defaultValue\" name=\"defaultValue\" value=\""+defaultValue+"\">&nbsp;");
			
			if (attrType.equalsIgnoreCase("date")) { // if Type is date
					if (cAuAttribute.getPublishStatus(context).equalsIgnoreCase("no") == true ) // attribute not published: calendar usable while single-valued
					{
						strOut.append("<a href=\"javascript:if(document.forms['editDataForm'].elements['multiValId'].value=='false'){showCalendar('editDataForm','defaultValue',saveFieldObjByName('defaultValue'));}\">");
						strOut.append("<img src=\"../common/images/iconSmallCalendar.gif\" id=\"calendarImg\" alt=\"Date Picker\" border=\"0\"></a>&nbsp;");
						strOut.append("<a href='javascript:clearField(\"defaultValue\")'>clear</a>");
					}
					else {
					  if ( isMultiVal == false) { // no calendar for a multivalued date
						  // attribute is published
						strOut.append("<a href=\"javascript:showCalendar('editDataForm','defaultValue',saveFieldObjByName('defaultValue'));\">");
						strOut.append("<img src=\"../common/images/iconSmallCalendar.gif\" id=\"calendarImg\" alt=\"Date Picker\" border=\"0\"></a>&nbsp;");
						strOut.append("<a href='javascript:clearField(\"defaultValue\")'>clear</a>");
					  } 
					}
				}
		} else {
			strOut.append(defaultValue);
		}
		strOut.append("<input type=\"hidden\" name=\"defaultValue_msvalue\" value=\"\">");
		return strOut.toString();
	}


	public static String getParentExtensionHTML (Context context, String[] args) throws Exception {
		String newExtensionParent = getNewCustoTypeExtParent(context, args, 2);
		HashMap programMap = (HashMap)JPO.unpackArgs(args);
		HashMap requestMap = (HashMap)programMap.get("requestMap");
		String oid = (String)requestMap.get("parentOID");
		StringBuffer strOut = new StringBuffer();

		strOut.append("<input type=\"hidden\" name=\"parentfieldValue\" value=\""+newExtensionParent+"\">");
      	strOut.append("<input type=\"hidden\" name=\"parentfieldValueOID\" value=\""+encodeAttributeValue(oid)+"\">");
		strOut.append("<input type=\"text\" id=\"parent\" name=\"parent\" value=\""+newExtensionParent+"\" readonly=\"readonly\" sc_dojotype=\"scayt.Input\">&nbsp;");
		return strOut.toString();
	}
	/**
	 * Gets the HTML code for the new type parent field, in case of Extension or Reference
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap (parentOID)
	 * @throws Exception if the operation fails
	 */
	public static String getParentTypeHTML(Context context, String[] args) throws Exception
	{
		String newCustoTypeParent = getNewCustoTypeParent(context, args);
		HashMap programMap = (HashMap)JPO.unpackArgs(args);
		HashMap requestMap = (HashMap)programMap.get("requestMap");
		String oid = (String)requestMap.get("parentOID");
		StringBuffer strOut = new StringBuffer();

		strOut.append("<input type=\"hidden\" name=\"parentfieldValue\" value=\""+newCustoTypeParent+"\">");
      	strOut.append("<input type=\"hidden\" name=\"parentfieldValueOID\" value=\""+encodeAttributeValue(oid)+"\">");
		strOut.append("<input type=\"text\" id=\"parent\" name=\"parent\" value=\""+newCustoTypeParent+"\" readonly=\"readonly\" sc_dojotype=\"scayt.Input\">&nbsp;");
		return strOut.toString();
	}

	private static String encodeAttributeValue(String value) {
		if (value == null)
			return "null";
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Gets the HTML code for the new type parent field, in case of new package
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap (parentOID)
	 * @throws Exception if the operation fails
	 */
	public static String getParentPackageHTML(Context context, String[] args) throws Exception {
		HashMap programMap = (HashMap)JPO.unpackArgs(args);
		HashMap requestMap = (HashMap)programMap.get("requestMap");
		StringBuffer strOut = new StringBuffer();

		strOut.append("<input type=\"hidden\" name=\"parent\" value=\"\">");
		strOut.append("<input type=\"hidden\" name=\"txtparentOID\" value=\"\">");
		strOut.append("<input type=\"text\" name=\"txtparentDisplay\" value=\"\" " +
		    "onKeyUp=\"Complete(this, event)\">&nbsp;");
		strOut.append("<input type=\"button\" name=\"btnMagnitude\" value=\"...\" " +
		    "onclick=\"javascript:showModalDialog(");
		strOut.append("'../common/emxIndentedTable.jsp?table=CustomizablePackagesTable" +
		    "&program=emxPackagesConfigurationProgram:getCustomizablePackages" +
		    "&selection=single&header=emxDataSpecialization.label.NewCustoPackageFormListHdr" +
		    "&submitURL=../DataSpecialization/emxPackagesConfigurationCreatePackageWithOntoName.jsp" +
		    "&findMxLink=false&showPageURLIcon=false&showClipboard=false" +
		    "&fieldNameOID=txtparentOID&fieldNameActual=parent&fieldNameDisplay=txtparentDisplay&customize=false" +
		    "&jpoAppServerParamList=session:DataCustoCacheIndex'");
		strOut.append(", 800, 600, true)\"/>");
		return strOut.toString();
	}

	/**
	 * This routine is called to generate HTML code for the Preferred Unit field
	 * of a volatile attribute: a select list of the magnitude units in edit mode,
	 * the translated unit otherwise.
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	public static String getEditPreferredUnitHTML(Context context, String[] args) throws Exception
	{
		String strAttrUnit = getAttrUnit(context, args);
		HashMap programMap = (HashMap)JPO.unpackArgs(args);
		HashMap requestMap = (HashMap)programMap.get("requestMap");
		String strMode = getMapParam(requestMap, "mode");
		String strForm = getMapParam(programMap, "form");

		StringBuffer strOut = new StringBuffer();
		StringList magnitudeUnits = getAttributeMagnitudeUnits(context, args);
		if ( strMode.equalsIgnoreCase("edit") == true ) {

			strOut.append("<input type=\"hidden\" name=\"attrUnitfieldValue\" value=\"\">");

			if (strForm.equals("FullEditCustoVolatileAttributeForm")) // Checking Full edit CustoVolatileAttributeForm
				strOut.append("<select id=\"attrUnitId\" name=\"attrUnit\">");
			else
				strOut.append("<select id=\"attrUnitId\" name=\"attrUnit\" onChange=\"validateUnit(this)\">");

			if(strAttrUnit!=null && !strAttrUnit.isEmpty()){
				strOut.append("<option value=\"\" ></option>"); // unit is specified, empty option not selected
			}
			else{
				strOut.append("<option value=\"\" selected></option>"); // when unit is not specified
			}

			for (Object unit : magnitudeUnits) {
				String displayUnit = EnoviaResourceBundle.getAdminI18NString(context, "Range.Dimension", unit.toString(), context.getLocale().getLanguage());
				if (unit.toString().equals(strAttrUnit) )
					strOut.append("<option value=\""+unit.toString()+"\" selected>"+displayUnit+"</option>");
				else
					strOut.append("<option value=\""+unit.toString()+"\" >"+displayUnit+"</option>");
			}
			strOut.append("</select>");
		} else {
			String displayUnit = EnoviaResourceBundle.getAdminI18NString(context, "Range.Dimension", strAttrUnit, context.getLocale().getLanguage());
			strOut.append(displayUnit);
		}
		return strOut.toString();
	}

	/**
	 * This routine is called to generate HTML cell for unit field
	 * in new volatile attribute form.
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	public static String getPreferredUnitHTML(Context context, String[] args) throws Exception {
		HashMap programMap = (HashMap)JPO.unpackArgs(args);
		String strForm = getMapParam(programMap, "form");
		StringBuffer strOut = new StringBuffer();

		strOut.append("<input type=\"hidden\" name=\"attrUnitfieldValue\" value=\"\">");
		if (strForm.equals("NewVolatileAttributeForm")) // Checking NewVolatileAttributeForm
			strOut.append("<select id=\"attrUnitId\" name=\"attrUnit\">");
		else
			strOut.append("<select id=\"attrUnitId\" name=\"attrUnit\" onChange=\"validateUnit(this)\">");
		strOut.append("<option value=\"\" selected></option>"); // when unit is not specified
		strOut.append("</select>");
		return strOut.toString();
	}

	/**
	 * This routine is called to generate HTML code for the Multivalued field
	 * of a new volatile attribute, shown only in edit mode with a parent.
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */

	public static String getMultiValueHTML(Context context, String[] args) throws Exception {
		StringList trueOrFalse = getFalseTrue(context, args);
		HashMap programMap = (HashMap)JPO.unpackArgs(args);
		HashMap requestMap = (HashMap)programMap.get("requestMap");
		String strOID = getMapParam(programMap, "parentOID");
		String strMode = getMapParam(programMap, "mode");
		String strForm = getMapParam(programMap, "form");

		IDAuManager dAuManager = getDAuManager(context);
		IDAuType baseType = null;
		
		StringBuffer strOut = new StringBuffer();
		if ( (null != strOID && !"null".equals(strOID)) ){
			if ("edit".equals(strMode)) {
				strOut.append("<input type=\"hidden\" name=\"multiValfieldValue\" value=\"\">");
				// Checking New Volatile Attribute Form
				if (strForm.equals("NewVolatileAttributeForm")) {
					strOut.append("<select id=\"multiValId\" name=\"multiVal\">");
				} else {
					strOut.append("<select id=\"multiValId\" name=\"multiVal\" onchange=\"javascript:onChangeMultiValue(this)\">");
				}
				strOut.append("<option value=\"false\" selected>"+trueOrFalse.get(0).toString()+"</option>");
				strOut.append("<option value=\"true\" >"+trueOrFalse.get(1).toString()+"</option></select>");
			}
		}
		return strOut.toString();
	}

	/**
	 * This routine is called to generate HTML code for the edit page, for Multivalued field
	 * in volatile attribute: a select list in edit mode, the current value otherwise.
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */

	public static String getEditMultiValueHTML(Context context, String[] args) throws Exception {
		HashMap programMap = (HashMap)JPO.unpackArgs(args);
		HashMap requestMap = (HashMap)programMap.get("requestMap");
		String strMode = getMapParam(requestMap, "mode");
		String multiVal = getAttrMultiVal(context, args);
		String oidAttribute = (String)requestMap.get("objectId");
		String strForm = getMapParam(programMap, "form");

		IDAuManager dAuManager = getDAuManager(context);
		IDAuAttribute attr_c = dAuManager.getAttributeFromId(context, oidAttribute);
		String attrType = attr_c.getAttrInfos(context).getType(context);
		boolean isDateType = false;
		if (attrType.equalsIgnoreCase("date"))
			isDateType = true;
		
		StringBuffer strOut = new StringBuffer();
		if ( strMode.equals("edit") ) {
			strOut.append("<input type=\"hidden\" name=\"multiValfieldValue\" value=\"\">");
			String str = "";
			if (strForm.equals("FullEditCustoVolatileAttributeForm")) // check edit form
				strOut.append("<select id=\"multiValId\" name=\"multiVal\">");
			else if (isDateType == true)
				strOut.append("<select id=\"multiValId\" name=\"multiVal\" onchange=\"javascript:removeEditRangeFields();javascript:resetEditFields();\">");
			else
				strOut.append("<select id=\"multiValId\" name=\"multiVal\" onchange=\"javascript:onChangeEditMultiValue(this);\">");

			IDAuExtension extension = null;
			StringList trueOrFalse = getTrueFalse(context, args);
			
			if (attr_c.getAttrInfos(context).getMultiValuated(context)==true)
			{
				strOut.append("<option value=\"true\" selected>"+trueOrFalse.get(0).toString()+"</option>");
				strOut.append("<option value=\"false\" >"+trueOrFalse.get(1).toString()+"</option></select>");	
			}
			else
			{
				strOut.append("<option value=\"false\" selected>"+trueOrFalse.get(1).toString()+"</option>");
				strOut.append("<option value=\"true\" >"+trueOrFalse.get(0).toString()+"</option></select>");
			}
			   
		} else {
			strOut.append(multiVal);
		}
		return strOut.toString();
	}

  
	/**
	 * Checks the edit access of the basic attribute editing command: denied when
	 * the attribute is basic or the parent type has nature flag 1.
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	public static Boolean accessFunctionBasicAttr(Context context, String args[]) throws Exception {

		HashMap programMap = (HashMap)JPO.unpackArgs(args);
	    int  TYPEEXTENSION_KINDOF = 0;
	    int TYPE_KINDOF = 0;
		String oidAttribute =  getMapParam(programMap,"objectId");
		String oidType = getMapParam(programMap,"parentOID");
		String strMode = getMapParam(programMap, "mode");

		IDAuManager dAuManager = getDAuManager(context);

		if ( (oidAttribute!=null && oidType!=null) && (!"null".equals(oidAttribute) && !"null".equals(oidType)) && "".equals(strMode) ) {
			boolean basicAttr = false;
			DAuData rootElement = null;
			IDAuType baseType = null;
		   
			try {rootElement = dAuManager.getTypeOrExtensionFromId(context,oidType);}
			catch (Exception e) {rootElement = null;}

			if (rootElement != null) {
			    if (rootElement.IDAUTYPE != null) baseType = rootElement.IDAUTYPE;
			    else if (rootElement.IDAUINSTANCE != null) baseType = rootElement.IDAUINSTANCE;
			    if (baseType != null) TYPEEXTENSION_KINDOF = (baseType.getNatureInfos(context) & 0x01) == 1 ? 1 : 0;
			}
		   
			basicAttr = dAuManager.getAttributeFromId(context, oidAttribute).isBasic(context);

			if (TYPEEXTENSION_KINDOF==0 && basicAttr==false)
				return true; 

		    return false;
		}
		return true;
	}  


	/**
	 * Checks whether the indexation field of an attribute can be edited:
	 * in edit mode only while the attribute is not published.
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	public static Boolean accessFunctionEditIndexationAttr(Context context, String args[]) throws Exception {

		HashMap programMap = (HashMap)JPO.unpackArgs(args);
		boolean enableEdit = true;

		String oidAttribute =  getMapParam(programMap,"objectId");
		String oidType = getMapParam(programMap,"parentOID");
		String strMode = getMapParam(programMap, "mode");


		IDAuManager dAuManager = getDAuManager(context);
		IDAuAttribute attr_c = null;

		if ((oidAttribute != null) && !"null".equals(oidAttribute)) {
			try {attr_c=dAuManager.getAttributeFromId(context, oidAttribute);}
			catch (Exception e) {attr_c = null;}

			if ( strMode!=null)
			{
				if (strMode.equals("edit") == true ){
					if (attr_c.getPublishStatus(context).equalsIgnoreCase("no") == true )
						enableEdit =  true;
					else
						enableEdit = false;
				}
			}
		}

		return enableEdit;
	}


	/**
	 * This routine controls the 3DXML exportable attributes
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	public static Boolean access3DXMLExportableAttributes(Context context, String args[]) throws Exception {
		Boolean exportableAttr = false; 

		String strExportableAttr = System.getenv("CustoTool_3DXML_Exportable"); // to enable this feature set this env variable
		if (strExportableAttr != null)
			return true;
		return exportableAttr;
	}



	/**
	 * This routine is called to check access to the units command: allowed only
	 * when the attribute has a magnitude.
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	public static Boolean accessFunctionUnitsAttr(Context context, String args[]) throws Exception {
		HashMap programMap = (HashMap)JPO.unpackArgs(args);
		String oidAttribute =  getMapParam(programMap,"objectId");

		IDAuManager dAuManager = getDAuManager(context);
		IDAuAttribute attr_c=dAuManager.getAttributeFromId(context, oidAttribute);

		if ( attr_c.hasMagnitude(context) ==false)
			return false;

		return true;
	}

	/**
	 * Enabled outside the cloud when the X3DMOCU_AP or the X3DMOSP_AP license is reserved
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	public static Boolean isCATNLSAvailable(Context context, String args[])
	throws Exception {
		boolean rt = true;
		String X3DMOCU_AP = "X3DMOCU_AP";
		String X3DMOSP_AP = "X3DMOSP_AP";

		if(UINavigatorUtil.isCloud(context)) {
			rt = false;
		} else {
			try {
				FrameworkLicenseUtil.checkLicenseReserved(context, X3DMOCU_AP, null);
			} catch (MatrixException me) {
				try { FrameworkLicenseUtil.checkLicenseReserved(context, X3DMOSP_AP, null); } catch (MatrixException me1) {	rt = false;	}
			}
		}
		return rt;
	}

	/**
	 * Enabled outside the cloud when the X3DMOCU_AP or the X3DMOSP_AP license is reserved
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	public static Boolean isMaskCmdAvailable(Context context, String args[])
	throws Exception {
		boolean rt = true;
		String X3DMOCU_AP = "X3DMOCU_AP";
		String X3DMOSP_AP = "X3DMOSP_AP";

		if(UINavigatorUtil.isCloud(context)) {
			rt = false;
		} else {
			try {
				FrameworkLicenseUtil.checkLicenseReserved(context, X3DMOCU_AP, null);
			} catch (MatrixException me) {
				try { FrameworkLicenseUtil.checkLicenseReserved(context, X3DMOSP_AP, null); } catch (MatrixException me1) {	rt = false;	}
			}
		}
		return rt;

	}

	/**
	 * Enable if Data Model Analyst is enable
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args     holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */

	public static Boolean isDMAAvailable(Context context, String args[]) throws Exception {
		boolean rt = true;
		String X3DMOCU_AP = "X3DMOCU_AP";
		if(UINavigatorUtil.isCloud(context)) {
			rt = false;
		} else {
			try {
				FrameworkLicenseUtil.checkLicenseReserved(context, X3DMOCU_AP, null);
			} catch (MatrixException me) {
						rt = false;
					}
		}
		return rt;
	}


	/**
	 * Enabled outside the cloud when the X3DMOSP_AP license is reserved
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	public static Boolean isKWDAvailable(Context context, String args[]) throws Exception {
		boolean rt = true;
		String X3DMOSP_AP = "X3DMOSP_AP";
		if(UINavigatorUtil.isCloud(context)) {
			rt = false;
		} else {
			try {
				FrameworkLicenseUtil.checkLicenseReserved(context, X3DMOSP_AP, null);
			} catch (MatrixException me) {
						rt = false;
					}
		}
		return rt;
	}

	/**
	 * Enabled outside the cloud when the X3DMOCU_AP license is reserved
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	public static Boolean isUKAvailable(Context context, String args[]) throws Exception {
		boolean rt = true;
		String X3DMOCU_AP = "X3DMOCU_AP";
		if(UINavigatorUtil.isCloud(context)) {
			rt = false;
		} else {
			try {
				FrameworkLicenseUtil.checkLicenseReserved(context, X3DMOCU_AP, null);
			} catch (MatrixException me) {
						rt = false;
					}
		}
		return rt;
	}
	
	/**
	 * Enabled outside the cloud when the X3DMOCU_AP license is reserved
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args     holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */

	public static Boolean isBREditorAvailable(Context context, String args[]) throws Exception {
		boolean rt = true;
		String X3DMOCU_AP = "X3DMOCU_AP";
		if(UINavigatorUtil.isCloud(context)) {
			rt = false;
		} else {
			try {
				FrameworkLicenseUtil.checkLicenseReserved(context, X3DMOCU_AP, null);
			} catch (MatrixException me) {
						rt = false;
					}
		}
		return rt;

	} 

	/**
	 * This method returns false to deactivate the Natural Language Support Dialog editor
	 *
	 * @param context Context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	public static Boolean accessNLSEditor(Context context, String args[])
	throws Exception {
		boolean rt = false;

	   return rt;

	}

	/**
	 * This method returns true based on the Attribute Extension Scope
	 *
	 * @param context Context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Boolean accessExtensionsScope(Context context, String args[])
	throws Exception {
		boolean rt = true;

		HashMap programMap = (HashMap)JPO.unpackArgs(args);

		String oid = getMapParam(programMap, "objectId");
		String oidType = getMapParam(programMap, "parentOID");
		String objectId = getMapParam(programMap, "rowIds");
		
		ArrayList<String> fileNames = new ArrayList<>();
		IDAuManager dAuManager = getDAuManager(context);
	    DAuData rootElement = null;
		IDAuExtension attributeExtension = null;
	    try{
	    	if(!objectId.isEmpty()){
	    		rootElement = dAuManager.getTypeOrExtensionFromId(context, objectId);
	    		if(rootElement!= null){	  
	    			attributeExtension = rootElement.IDAUEXTENSION;
	    			if(attributeExtension != null) rt = attributeExtension.canBeDerivedToAddScope(context);
	    		}
	    	}
	    }
	    catch(Exception e){}

	   return rt;
	}
	
	/**
	 * This method returns true based on the Attribute Extension Scope
	 *
	 * @param context Context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	public static Boolean accessExtensionsScopeInfo(Context context, String args[])
	throws Exception {
		
		return !accessExtensionsScope(context,args);
	}
	
	/**
	 * This method returns true based on the Attribute Extension Scope edition
	 *
	 * @param context Context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Boolean accessEditExtensionsScope(Context context, String args[])
	throws Exception {
		boolean rt = true;

		HashMap programMap = (HashMap)JPO.unpackArgs(args);

		String objectId = getMapParam(programMap, "objectId");
		String oidType = getMapParam(programMap, "parentOID");
		String objectId2 = getMapParam(programMap, "rowIds");
		
		ArrayList<String> fileNames = new ArrayList<>();
		IDAuManager dAuManager = getDAuManager(context);
	    DAuData rootElement = null;
		IDAuExtension attributeExtension = null;
	    try{
	    	if(!objectId.isEmpty()){
	    		rootElement = dAuManager.getTypeOrExtensionFromId(context, objectId);
	    		if(rootElement!= null){	  
	    			attributeExtension = rootElement.IDAUEXTENSION;
	    			if(attributeExtension != null){
	    				ArrayList scopes = attributeExtension.getInheritedScopes(context);
	    				
	    				ArrayList allSiblingExtensionEffectedToEtendedScopes = new ArrayList();
	    				ArrayList<IDAuExtension> extList=null;
	    				if(!attributeExtension.isRoot(context)){
	    					// walk up to the root extension
	    					IDAuExtension globalParent = attributeExtension.getDirectParent(context);
	    					while ( null !=  globalParent && !globalParent.isRoot(context))
	    					{
	    						globalParent = globalParent.getDirectParent(context);
	    					}
	    					
	    					extList = globalParent.getChildren(context, false, attributeExtension.getPackage(context));
	    				}
	    				else{
	    					extList = attributeExtension.getChildren(context, false, attributeExtension.getPackage(context));
	    				}
	    				
	    				


	    				// scopes of the other extensions of the same hierarchy also block the edition
	    				for(IDAuExtension siblingEx : extList){
	    					if (!attributeExtension.getName(context).equals(siblingEx.getName(context))){
	    					scopes.addAll(siblingEx.getScopes(context, false));
	    					}
	    				}
	    				


	    				if(scopes.isEmpty() && attributeExtension.canBeModified(context)){
	    					rt = true;
	    				}else{
	    					rt=false;
	    				}
	    				
	    				
	    			}
	    			else{ rt = false;}
	    		}
	    	}
	    }
	    catch(Exception e){rt = false;}

	   return rt;
	}

	
	/**
	 * Checks whether the multivalued field of an attribute can be edited:
	 * in edit mode only while the attribute is not published.
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	public static Boolean accessEditMultiValAttributes(Context context, String args[])
	throws Exception {
		HashMap programMap = (HashMap)JPO.unpackArgs(args);
		boolean enableEdit = true;
		
		String oidAttribute = getMapParam(programMap, "objectId");
		String oidType = getMapParam(programMap, "parentOID");
		String strMode = getMapParam(programMap, "mode");
		IDAuManager dAuManager = getDAuManager(context);
		IDAuAttribute attr_c = null;
		
		if ((oidType != null) && (oidAttribute != null)){
			if ((!"null".equals(oidType)) && (!"null".equals(oidAttribute))){
				try {attr_c=dAuManager.getAttributeFromId(context, oidAttribute);}
				catch (Exception e) {attr_c = null;}
			
				if ( strMode!=null){
					if (strMode.equals("edit") == true )
						if (attr_c.getPublishStatus(context).equalsIgnoreCase("no") == true)
							enableEdit =  true;
						else
							enableEdit = false;
				}
			}
		}
		
		return enableEdit;
	}
	
	
	/**
	 * Always allows the multivalued field on new attributes.
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	public static Boolean accessNewMultiValAttributes(Context context, String args[])
	throws Exception {
		HashMap programMap = (HashMap)JPO.unpackArgs(args);	
		boolean enableEdit = true;
		
		return enableEdit;
	}
	
	/**
	 * This method returns true based on the Attribute Unit Knowlegde
	 *
	 * @param context Context the eMatrix <code>Context</code> object
	 * @param args    holds (0) 2 entries hashmap: (1) requestMap
	 * @throws Exception if operation fails
	 */
	public static Boolean accessUKColumnForTypeAttributes(Context context, String args[])
	throws Exception {
		boolean rt = false;

		HashMap programMap = (HashMap)JPO.unpackArgs(args);

		String oid = getMapParam(programMap, "objectId");
		String oidType = getMapParam(programMap, "parentOID");
		String objectId = getMapParam(programMap, "rowIds");
		

		IDAuManager dAuManager = getDAuManager(context);
	    DAuData rootElement = null;
		IDAuExtension attributeExtension = null;
		IDAuType baseType = null;
		IDAuExtension baseExtension = null;
		
	    try{
	    	if(!oid.isEmpty()){
	    		rootElement = dAuManager.getTypeOrExtensionFromId(context, oid);
	    		if(rootElement!= null){	  
	    			baseType = rootElement.IDAUTYPE;
	    			if (baseType == null) baseType = rootElement.IDAUINSTANCE; 
	    			baseExtension = rootElement.IDAUEXTENSION;
	    			if(baseType != null) rt = true;
	    			// Check if the extension nature contains the 0x100 (256) flag
	    			if(null!=baseExtension){
	    				if((baseExtension.getNatureInfos(context) & 0x100) == 256) rt = true;
	    			}    			
	    		}
	    	}
	    }
	    catch(Exception e){}

	   return rt;
	}


}
