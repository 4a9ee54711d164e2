import com.lanvebex.DictionaryAuthor_itfs.DAuData;
import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttribute;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.DictionaryAuthor_itfs.IDAuType;
import com.lanvebex.vocabulary_itfs.IVocabularyAccess;
import com.lanvebex.vocabulary_itfs.VocabularyManager;
import com.matrixone.apps.domain.util.MapList;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;

public class emxPackagesConfigurationProgram_mxJPO
{

	/**
	 * Escapes the five characters that can end or alter HTML text or a quoted attribute value, so
	 * "a<b" becomes "a&lt;b". A null input returns null.
	 */
	private static String escapeHtml(String value) {
		if (value == null) return null;
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Form-encodes with UTF-8, so spaces become '+'. A null input returns null.
	 */
	private static String encodeUrlParam(String value) throws Exception {
		return value == null ? null : URLEncoder.encode(value, "UTF-8");
	}

	/**
	 * Builds the range editor for the attribute objectId: one input row per visual range value in
	 * edit mode, a read-only list otherwise. If the attribute cannot be found, the result is an
	 * empty string.
	 */
	public static String getRangeEditHTML(Context context, String[] strarrgs) throws Exception{
		HashMap programMap = (HashMap) JPO.unpackArgs(strarrgs);
		HashMap requestMap = (HashMap)programMap.get("requestMap");
		String objectId = (String) requestMap.get("objectId");
		String mode = getMapParam(requestMap,"mode");
		
		StringBuffer sb = new StringBuffer();
		IDAuManager dauManager = getDAuManager(context);
		IDAuAttribute dAuAttributeInstance = dauManager.getAttributeFromId(context, objectId);
		ArrayList<String> visualRangeList = new ArrayList<String>();
		ArrayList<String> attrRangeList = new ArrayList<String>();
		String strAttributeLibelle = "";

		if(null != dAuAttributeInstance){
			 visualRangeList = dAuAttributeInstance.getAttrInfos(context).getVisualRange(context);
			 attrRangeList = dAuAttributeInstance.getAttrInfos(context).getRange(context);
			 String attrType = dAuAttributeInstance.getAttrInfos(context).getType(context);

			 if (mode.equalsIgnoreCase("edit")) {
				 String strPublishingStatus = dAuAttributeInstance.getPublishStatus(context);
				 boolean isMultivaluatedBln = dAuAttributeInstance.getAttrInfos(context).getMultiValuated(context);
				 // Each row gets the field name attrRange_<n>_rng. The add scripts always test
				 // attrRange_0_rng, so the first row must keep index 0.
				 if (null != visualRangeList && ! visualRangeList.isEmpty()) {
					 int iElementIndex = 0;
					 String strCurrentElement="";
					 Iterator<String> iter = visualRangeList.iterator();					 

				     while(iter.hasNext()){

				    	 String strVisualRangeElement = escapeHtml((String)iter.next());
				    	 String attrRangeElement = "";
				    	 // The index is captured before the increment so the raw range value at
				    	 // position n pairs with visual value n. For dates, attrRangeList must be
				    	 // at least as long as visualRangeList.
				    	 int iRangeIndex = iElementIndex;
				    	 // The post-increment names this row with the current index and then
				    	 // advances it, so the first row is attrRange_0_rng and iElementIndex is
				    	 // already 1 while that row is still being built.
				    	 strCurrentElement= "attrRange_"+iElementIndex+++"_rng";
				    	 String strAddRowButton ="";
				    	 if (attrType.equalsIgnoreCase("date")) {
				    		 // Only date ranges carry a hidden millisecond value; for other types
				    		 // the _msvalue input is empty.
				    		 attrRangeElement=escapeHtml(DAuUtilities.convertToMillisecondes(context,(String)attrRangeList.get(iRangeIndex)));
				    		 // On an unpublished attribute the add link also requires multiValId
				    		 // to be 'false'. On a published one it only requires the first field
				    		 // to be non-empty. The last argument to addEditRangeField is true for
				    		 // dates and false otherwise.
				    		 if (strPublishingStatus.equalsIgnoreCase("no"))
				    			 strAddRowButton ="<a id=\""+strCurrentElement+"_a\" onclick=\"javascript:if(document.forms['editDataForm'].elements['attrRange_0_rng'].value != '' && document.forms['editDataForm'].elements['multiValId'].value=='false'){addEditRangeField('"+strCurrentElement+"',null,true)}\" href='javascript:void(0);'><img src=\"../common/images/iconActionListAdd.gif\" alt=\"Add Value\" border=\"0\" /></a>";
				    		 else 
				    			 strAddRowButton ="<a id=\""+strCurrentElement+"_a\" onclick=\"javascript:if(document.forms['editDataForm'].elements['attrRange_0_rng'].value != ''){addEditRangeField('"+strCurrentElement+"',null,true)}\" href='javascript:void(0);'><img src=\"../common/images/iconActionListAdd.gif\" alt=\"Add Value\" border=\"0\" /></a>";
				    	 }else{ 
				    		 if (strPublishingStatus.equalsIgnoreCase("no"))
				    			 strAddRowButton= "<a id=\""+strCurrentElement+"_a\" onclick=\"javascript:if(document.forms['editDataForm'].elements['attrRange_0_rng'].value != '' && document.forms['editDataForm'].elements['multiValId'].value=='false'){addEditRangeField('"+strCurrentElement+"',null,false)}\" href='javascript:void(0);'><img src=\"../common/images/iconActionListAdd.gif\" alt=\"Add Value\" border=\"0\" /></a>";
				    		 else 
				    			 strAddRowButton= "<a id=\""+strCurrentElement+"_a\" onclick=\"javascript:if(document.forms['editDataForm'].elements['attrRange_0_rng'].value != ''){addEditRangeField('"+strCurrentElement+"',null,false)}\" href='javascript:void(0);'><img src=\"../common/images/iconActionListAdd.gif\" alt=\"Add Value\" border=\"0\" /></a>";
				    	 } 
				    	 String strBeginTaging = "<div id=\"attrRange_html\" name=\""+strCurrentElement+"\">";
				    	 String strClass = "";
				    	 String strTextInput = "<input id=\""+strCurrentElement+"\" type=text name=\""+strCurrentElement+"\" class=\""+strClass+"\"  value=\""+strVisualRangeElement+"\"></input>";	 
				    	 String strInputAttrRangeDsbDisplay = "<input id=\""+strCurrentElement+"\" type=text name=\""+strCurrentElement+"\" class=\""+strClass+"\"  value=\""+strVisualRangeElement+"\" disabled></input>";
				    	 String strRemoveRowButton = "<a id=\""+strCurrentElement+"_a\" onclick='javascript: deleteEditField(\""+strCurrentElement+"\")' href='javascript:void(0);'><img src=\"../common/images/iconActionListRemove.gif\" alt=\"Add Value\" border=\"0\" /></a>";
				    	 String strClearButton="";
				    	 String strCalendarAction = "<a href=\"javascript:if(document.forms['editDataForm'].elements['multiValId'].value=='false'){javascript:showCalendar('editDataForm','"+strCurrentElement+"',saveFieldObjByName('"+strCurrentElement+"'));}\">";
				    	 String strCalendarActionNonAviable = "<a href=\"javascript:showCalendar('editDataForm','"+strCurrentElement+"',saveFieldObjByName('"+strCurrentElement+"'));\">";;
				    	 
				    	 // Unpublished attributes open the calendar only when multiValId is
				    	 // 'false'; published ones open it unconditionally.
				    	 if (strPublishingStatus.equalsIgnoreCase("no")){
				    		 strCalendarAction = "<a href=\"javascript:if(document.forms['editDataForm'].elements['multiValId'].value=='false'){javascript:showCalendar('editDataForm','"+strCurrentElement+"',saveFieldObjByName('"+strCurrentElement+"'));}\">";
				    	 }
				    	 else {
				    		 strCalendarAction ="<a href=\"javascript:showCalendar('editDataForm','"+strCurrentElement+"',saveFieldObjByName('"+strCurrentElement+"'));\">";
				    	 }
				    	 // The first row gets the add button (and a clear link for dates), the others a remove button
				    	 if (iElementIndex==1) {
				    		 // The check below is against 1, not 0, because the name was built
				    		 // with a post-increment; the row tested is the first one,
				    		 // attrRange_0_rng.
				    		 if (attrType.equalsIgnoreCase("date")) {
				    			 strClearButton = "<a href='javascript:clearField(\""+strCurrentElement+"\")'> clear </a>";
				    			 strRemoveRowButton = strAddRowButton + strClearButton;
				    		 }
				    		 else strRemoveRowButton = strAddRowButton;
				    	 }
				    	 // This string closes the anchor opened by the calendar action, so it must
				    	 // always follow strCalendarAction or strCalendarActionNonAviable
				    	 // directly.
				    	 String strImage = "<img src=\"../common/images/iconSmallCalendar.gif\" id=\"calendarImg\" alt=\"Date Picker\" border=\"0\"></a>" +"&nbsp;";				    	 
				    	 String strMSValue = "<input type=\"hidden\" name=\""+strCurrentElement+"_msvalue\" value=\""+attrRangeElement+"\">";
				    	 String strEndTaging = "</div>";

				    	 // Any publish status other than "no", in any case, is handled as
				    	 // published.
				    	 if (strPublishingStatus.equalsIgnoreCase("no")){//Adding Value allowed on unpublished attribute
				    		 if (attrType.equalsIgnoreCase("date"))
				    			 sb.append(strBeginTaging + strInputAttrRangeDsbDisplay + strCalendarAction + strImage + strRemoveRowButton + strMSValue + strEndTaging);
				    		 else
				    			 sb.append(strBeginTaging + strTextInput + strRemoveRowButton + strMSValue + strEndTaging);
				    	 }else{  //Adding Value NOT allowed on published attribute
				    		 // On a published attribute, a single-valued one keeps its rows and a
				    		 // multivalued one gets the text "None" in their place.
				    		 if (!isMultivaluatedBln){
				    			 if (attrType.equalsIgnoreCase("date"))
				    				 sb.append(strBeginTaging + strInputAttrRangeDsbDisplay + strCalendarActionNonAviable + strImage + strRemoveRowButton + strMSValue + strEndTaging);
				    			 else
				    				 sb.append(strBeginTaging + strTextInput + strRemoveRowButton + strMSValue + strEndTaging);
				    		 }else {
				    			 sb.append("None");
				    		 }				    		 
				    	 }				    	 
				     }//End of While
				 }else { //No visual range defined on the attribute
					 String strTextDisp ="";
					 // With no visual range there is one empty row, named attrRange_0_rng so that
					 // the add scripts find it.
					 String strCurrentElement= "attrRange_0_rng";
					 String strAddRowButton ="";
					 if (attrType.equalsIgnoreCase("date")) {
						 if (strPublishingStatus.equalsIgnoreCase("no"))
							 strAddRowButton ="<a id=\""+strCurrentElement+"_a\" onclick=\"javascript:if(document.forms['editDataForm'].elements['attrRange_0_rng'].value != '' && document.forms['editDataForm'].elements['multiValId'].value=='false'){addEditRangeField('"+strCurrentElement+"',null,true)}\" href='javascript:void(0);'><img src=\"../common/images/iconActionListAdd.gif\" alt=\"Add Value\" border=\"0\" /></a>";
						 else 
							 strAddRowButton ="<a id=\""+strCurrentElement+"_a\" onclick=\"javascript:if(document.forms['editDataForm'].elements['attrRange_0_rng'].value != '' ){addEditRangeField('"+strCurrentElement+"',null,true)}\" href='javascript:void(0);'><img src=\"../common/images/iconActionListAdd.gif\" alt=\"Add Value\" border=\"0\" /></a>";
					 	}else{ 
					 		if (strPublishingStatus.equalsIgnoreCase("no"))
					 			strAddRowButton= "<a id=\""+strCurrentElement+"_a\" onclick=\"javascript:if(document.forms['editDataForm'].elements['attrRange_0_rng'].value != '' && document.forms['editDataForm'].elements['multiValId'].value=='false'){addEditRangeField('"+strCurrentElement+"',null,false)}\" href='javascript:void(0);'><img src=\"../common/images/iconActionListAdd.gif\" alt=\"Add Value\" border=\"0\" /></a>";
					 		else 
					 			strAddRowButton= "<a id=\""+strCurrentElement+"_a\" onclick=\"javascript:if(document.forms['editDataForm'].elements['attrRange_0_rng'].value != ''){addEditRangeField('"+strCurrentElement+"',null,false)}\" href='javascript:void(0);'><img src=\"../common/images/iconActionListAdd.gif\" alt=\"Add Value\" border=\"0\" /></a>";
					 	}
					 String strBeginTaging = "<div id=\"attrRange_html\" name=\""+strCurrentElement+"\">";
				     String strClass = "";
				     String strTextInput = "<input id=\""+strCurrentElement+"\" type=text name=\""+strCurrentElement+"\" class=\""+strClass+"\"  value=\""+strTextDisp+"\"></input>";	 
				     String strInputAttrRangeDsbDisplay = "<input id=\""+strCurrentElement+"\" type=text name=\""+strCurrentElement+"\" class=\""+strClass+"\"  value=\""+strTextDisp+"\" disabled></input>";
				     String strRemoveRowButton = "<a id=\""+strCurrentElement+"_a\" onclick='javascript: deleteEditField(\""+strCurrentElement+"\")' href='javascript:void(0);'><img src=\"../common/images/iconActionListRemove.gif\" alt=\"Add Value\" border=\"0\" /></a>";
					 String strClearButton= "<a href='javascript:clearField(\""+strCurrentElement+"\")'>clear</a>";
					 String strMSValue ="";
					 String strCalendarAction ="";
					 if (strPublishingStatus.equalsIgnoreCase("no")){
						 strCalendarAction = "<a href=\"javascript:if(document.forms['editDataForm'].elements['multiValId'].value=='false'){javascript:showCalendar('editDataForm','"+strCurrentElement+"',saveFieldObjByName('"+strCurrentElement+"'));}\">";
					 }else {
						 strCalendarAction ="<a href=\"javascript:showCalendar('editDataForm','"+strCurrentElement+"',saveFieldObjByName('"+strCurrentElement+"'));\">";
					 }
					 String strImage = "<img src=\"../common/images/iconSmallCalendar.gif\" id=\"calendarImg\" alt=\"Date Picker\" border=\"0\"></a>" +"&nbsp;";
					 strMSValue = "<input type=\"hidden\" name=\""+strCurrentElement+"_msvalue\" value=\""+""+"\">";
					 String strEndTaging = "</div>";
					 //Out put default behavior text input with allow to add value to this text box
					 if (strPublishingStatus.equalsIgnoreCase("no")){//Adding Value allowed on unpublished attribute
						 // Dates get a disabled input filled by the calendar, plus the add and
						 // clear links.
						 if (attrType.equalsIgnoreCase("date"))
							 sb.append(strBeginTaging + strInputAttrRangeDsbDisplay + strCalendarAction + strImage + strAddRowButton + strMSValue + strClearButton + strEndTaging);
						else
							 if (attrType.equalsIgnoreCase("boolean")) {
								 // A boolean attribute with no range shows "None" rather than an
								 // input.
								 sb.append("None");
							 }else
							 {
								 if (!isMultivaluatedBln){
									 sb.append(strBeginTaging + strTextInput + strAddRowButton + strMSValue + strEndTaging);
								 }else {
									 // A multivalued attribute gets a disabled input; only the add
									 // link can supply values.
									 sb.append(strBeginTaging + strInputAttrRangeDsbDisplay + strAddRowButton + strMSValue + strEndTaging);
								 }								 
							 }
					 }else{  //Adding Value NOT allowed on published attribute
						 if (!isMultivaluatedBln){
							 if (attrType.equalsIgnoreCase("date"))
								 sb.append(strBeginTaging + strInputAttrRangeDsbDisplay + strCalendarAction + strImage + strAddRowButton + strMSValue + strClearButton + strEndTaging);
							 else
								 if (attrType.equalsIgnoreCase("boolean")) {
									 sb.append("None");
								 }else
								 {
									 sb.append(strBeginTaging + strTextInput + strAddRowButton + strMSValue + strEndTaging);
								 }
						 }else {
							 sb.append("None");
						 }				    		 
					 }					 
				 }				 
			 }else{//View Range value
				 if (null != visualRangeList && ! visualRangeList.isEmpty()) {
					 // Every value is followed by " | ", including the last. For example, [A, B]
					 // gives "Range Values: A | B | ".
					 sb.append("Range Values: ");
					 Iterator<String> iter = visualRangeList.iterator();
					 while(iter.hasNext()){
						 String strVisualRangeElement = (String)iter.next();
						 sb.append(escapeHtml(strVisualRangeElement) + " | ");
					 }
				 }else {
					 // For an attribute with no range, booleans show "None" and other types show
					 // "No Range values".
					 if (attrType.equalsIgnoreCase("boolean")) {
						 sb.append("None");  
					 }else
					 {
						 sb.append("No Range values");
					 }
				 }
				 
			 }
			 
		}

		return sb.toString();
	}

	/**
	 * Builds one range row for the value formatRangeRaw, using formatRange as the field id and
	 * name. With dateOnly, the value is also converted to milliseconds for the hidden input, and
	 * the row gets a disabled input with a calendar.
	 */
	public static String generateFieldHTML(Context context, String formatRange, String formatRangeRaw , boolean edit, boolean isMultifield,boolean isMultivaluatedBool,boolean dateOnly) throws Exception{

		StringBuffer sb = new StringBuffer();
		String MSVALUE = "";
		ArrayList<String> attrRange = new ArrayList<String>();
		String strRangeValue = "";
		String strClear = "";

      
        if (dateOnly) {
        	 MSVALUE=DAuUtilities.convertToMillisecondes(context,formatRangeRaw);
        	 // This link adds a row when the first range field is non-empty. The true argument
        	 // marks a date row; the non-date branch passes false.
        	 strClear = "<a id=\""+formatRange+"_a\" onclick=\"javascript:if(document.forms['editDataForm'].elements['attrRange_0_rng'].value != '' ){addEditRangeField('"+formatRange+"',null,true)}\" href='javascript:void(0);'><img src=\"../common/images/iconActionListAdd.gif\" alt=\"Add Value\" border=\"0\" /></a>";
        }
        else{ 
        	 strClear = "<a id=\""+formatRange+"_a\" onclick=\"javascript:if(document.forms['editDataForm'].elements['attrRange_0_rng'].value != '' ){addEditRangeField('"+formatRange+"',null,false)}\" href='javascript:void(0);'><img src=\"../common/images/iconActionListAdd.gif\" alt=\"Add Value\" border=\"0\" /></a>";
        }

		String strBeginTaging = "<div id=\"rangeAttr_html\" name=\""+formatRange+"\">";

		String strClass = "";
		String strTextInput = "<input id=\""+formatRange+"\"type=text name=\""+formatRange+"\" class=\""+strClass+"\"  value=\""+escapeHtml(formatRangeRaw)+"\"></input>";
		String strInputRangeValueExists = "<input id=\""+formatRange+"\"type=text name=\""+formatRange+"\" class=\""+strClass+"\"  value=\""+escapeHtml(formatRangeRaw)+"\" disabled></input>";
		String strRemoveRowButton = "<a id=\""+formatRange+"_a\" onclick='javascript: deleteEditField(\""+formatRange+"\")' href='javascript:void(0);'><img src=\"../common/images/iconActionListRemove.gif\" alt=\"Add Value\" border=\"0\" /></a>";

		String strCalendarAction = "<a href=\"javascript:showCalendar('editDataForm','"+formatRange+"',saveFieldObjByName('"+formatRange+"'));\">";

		String strImage = "<img src=\"../common/images/iconSmallCalendar.gif\" id=\"calendarImg\" alt=\"Date Picker\" border=\"0\"></a>" +"&nbsp;";
		String strMSValue = "<input type=\"hidden\" name=\""+formatRange+"_msvalue\" value=\""+escapeHtml(MSVALUE)+"\">";

		String strEndTaging = "</div>";

		if (dateOnly) sb.append(strBeginTaging + strInputRangeValueExists + strCalendarAction + strImage + strClear + strMSValue + strEndTaging);//ADD CALENDAR
		else sb.append(strBeginTaging + strTextInput + strClear + strMSValue + strEndTaging);//ADD NO CALENDAR

		return sb.toString();
	}


	/**
	 * Builds one edit link per listed attribute, opening the volatile or non-volatile edit form.
	 * Rows with no id, or whose id resolves to no attribute, add nothing, so the result can have
	 * fewer entries than objectList.
	 */
	public static Vector<String> getEditAttrColumn(Context context, String[] args) throws Exception{
		StringBuffer sbEditAttr = new StringBuffer();
		Vector<String>  vAttrColumn = new Vector<String> ();

		final HashMap programMap = (HashMap) JPO.unpackArgs(args);
		HashMap paramMap =(HashMap) programMap.get("paramList");
		MapList objectList = (MapList)programMap.get("objectList");
		String strObjectId = (String)paramMap.get("objectId");
		String strTableRowId = "";
		if (null != objectList){
			// Get the attribute ID and display the Attribute name

			IDAuManager dauManager = getDAuManager(context);
			if (null != dauManager) {
				Iterator objectListIterator = objectList.iterator();
				if(null != objectListIterator){
					while (objectListIterator.hasNext()) {

						HashMap mattributes = (HashMap) objectListIterator.next();
						if(null != mattributes){
							strTableRowId = (String)mattributes.get("id");
							if (null != strTableRowId && !strTableRowId.isEmpty()) {
								IDAuAttribute dAuAttributeInstance = dauManager.getAttributeFromId(context, strTableRowId);

								if (dAuAttributeInstance != null){

									boolean volatileValue = dAuAttributeInstance.getAttrInfos(context).isVolatile(context);
									if (volatileValue) {    //***********Volatile Attribute Table and Header**********
										// The &amp; separators sit inside an HTML attribute and
										// are decoded to & before the script runs. The ids are
										// URL-encoded separately, so "a b&c" becomes "a+b%26c".
										vAttrColumn.addElement("<a href=\"#\" "
												+ "onClick=\"top.showSlideInDialog('../common/emxForm.jsp?form=FullEditCustoVolatileAttributeForm&amp;toolbar=CustoVolatileAttributeEditToolbar&amp;preProcessJPO=emxPackagesConfigurationProgram:isAttributeEditable&amp;formHeader=emxDataSpecialization.label.AttributeEdit&amp;objectId="+ encodeUrlParam(strTableRowId) + "&amp;parentOID=" + encodeUrlParam(strObjectId) + "',true);\">"
												+ "<img src=\"images/iconNewWindow.gif\" border=\"0\" title=\"Edit Attr\" alt=\"Edit\"/></a>");

									}  else {//*******Non Volatile Attribute Table and Header**********
										vAttrColumn.addElement("<a href=\"#\" "
												+ "onClick=\"top.showSlideInDialog('../common/emxForm.jsp?form=FullEditCustoAttributeForm&amp;toolbar=CustoAttributeEditToolbar&amp;preProcessJPO=emxPackagesConfigurationProgram:isAttributeEditable" +
												"&amp;formHeader=emxDataSpecialization.label.AttributeEdit&amp;objectId="+ encodeUrlParam(strTableRowId) + "&amp;parentOID=" + encodeUrlParam(strObjectId) +"',true);\">"
										        + "<img src=\"images/iconNewWindow.gif\" border=\"0\" title=\"Edit Attr\" alt=\"Edit\"/></a>");
									}

								}

							}
						}
					}
				}
			}
		}
		return vAttrColumn;	
	}


	/**
	 * Always renders an empty default value. The calendar opens only when attrType4 is checked and
	 * multiValId is 'false'. The hidden _msvalue starts empty.
	 */
	public static String getDefaultValueHTML (Context context, String[] args)throws Exception{
		StringBuffer sb = new StringBuffer();
		String strAttributeDefaultValue = "";

		sb.append("<input type=\"text\" id=\"defaultValue\" name=\"defaultValue\" value=\""+strAttributeDefaultValue+"\">"+"&nbsp;" );
		sb.append("<a href=\"javascript:if(document.forms['editDataForm'].elements['attrType4'].checked && document.forms['editDataForm'].elements['multiValId'].value=='false'){javascript:showCalendar('editDataForm','defaultValue',saveFieldObjByName('defaultValue'));}\">" );
		sb.append(	"<img src=\"../common/images/iconSmallCalendar.gif\" id=\"calendarImg\" alt=\"Date Picker\" border=\"0\"></a>"+"&nbsp;" );
		sb.append("<input type=\"hidden\" name=\"defaultValue_msvalue\" value=\"\">");
		return 	sb.toString();
	}

	/**
	 * Builds the extension-count column, one entry per listed type. A count of zero is plain "0";
	 * any other count links to a pop-up list of the extending extensions. Rows with no id, or an
	 * id that resolves to nothing, add no entry.
	 */
	public static Vector<String>  getOtherExtensionHTML(Context context, String[] args)throws Exception {
		
		Vector<String>  vExtensionsColumn = new Vector<String> ();
		final HashMap programMap = (HashMap) JPO.unpackArgs(args);
		HashMap paramMap =(HashMap) programMap.get("paramList");
		MapList objectList = (MapList)programMap.get("objectList");
		String strObjectId = (String)paramMap.get("objectId");
		String strTypeId = "";

		if (null != objectList){
			IDAuManager dauManager = getDAuManager(context);
			if (null != dauManager) {
				Iterator objectListIterator = objectList.iterator();
				if(null != objectListIterator){
					while (objectListIterator.hasNext()) {
						HashMap mtypes = (HashMap) objectListIterator.next();
						if(null != mtypes){
							strTypeId = (String)mtypes.get("id");
							if (null != strTypeId && !strTypeId.isEmpty()) {
								DAuData dauTypeInstance = dauManager.getTypeOrExtensionFromId(context, strTypeId);
								if (null != dauTypeInstance) {
									String strNBExtensions="";
									IDAuType dAuTypeInstance = dauTypeInstance.IDAUTYPE;
									// Falls back to IDAUINSTANCE when the entry has no IDAUTYPE.
									// If both are null, an empty string is added for the row.
									if (null == dAuTypeInstance) dAuTypeInstance =  dauTypeInstance.IDAUINSTANCE;

									if (null != dAuTypeInstance ) {
										// The count is turned into text first, so the zero test
										// below compares strings.
										strNBExtensions = Integer.toString(dAuTypeInstance.getExtendingExtensions(context).size());
										String strSplashPageHREF;
										if (!strNBExtensions.equals("0")) {//If the type has extensions, link to the list of them
											String strTableHeader = DAuUtilities.getSpecializationStringResource(context,("emxDataSpecialization.label.ExtendedBypopup"));
											strSplashPageHREF = "../common/emxIndentedTable.jsp?table=PackageConfigOtherExtsTable&amp;toolbar=none&amp;program=emxPackagesConfigurationProgram:getOtherExtensions" +
								    							"&amp;freezePane=packageName&amp;header="+strTableHeader+"&amp;showPageURLIcon=false&amp;customize=false&amp;showClipboard=false&amp;objectCompare=false" +
								    							"&amp;objectId="+encodeUrlParam(strTypeId)+"&amp;parentOID="+encodeUrlParam(strObjectId);
											// string to display
											String typeExtensionsNumberReturn = "<a href=\"" + strSplashPageHREF + "\" onclick=\" window.open(this.href, 'exemple', 'height=500, width=1200, top=200, left=200, toolbar=no, menubar=no, location=no, resizable=yes, scrollbars=no, status=no'); return false;\">";
											vExtensionsColumn.addElement(typeExtensionsNumberReturn.concat(strNBExtensions+"</a>"));
										}else vExtensionsColumn.addElement("0");
									}else vExtensionsColumn.addElement(strNBExtensions);
								}
							}
						}
					}
				}
			}
		}
		return vExtensionsColumn;	
	}
	
	/**
	 * Gets the attribute 6W predicate HTML text input element
	 * @return String representation of the attribute 6W predicate text input field in edit mode, the predicate id otherwise
	 * @param context    	- Context user object containing his credential  
	 * @param strargs       - arguments pack
	 */
	public static String getEditAttribute6WpredicateHTML(Context context, String[] strargs) throws Exception {
		String NLS6WPredicateValue_Id ="";    // 6W predicate Id
		String NLS6WPredicate_Name = "";   // NLS value (to display)

		// The predicate id is read before the request map is unpacked here.
		NLS6WPredicateValue_Id = getAttr6wPredicate(context,strargs);
		HashMap programMap = (HashMap) JPO.unpackArgs(strargs);
		HashMap requestMap = (HashMap)programMap.get("requestMap");
		getMapParam(requestMap,"form");
		String mode = getMapParam(requestMap,"mode");
		String objectId = getMapParam(requestMap,"objectId");

		StringBuffer sb = new StringBuffer();
		String NLSValue = DAuUtilities.getSpecializationStringResource(context,("emxDataSpecialization.label.Attribute6WPredicats"));

		// With no predicate id, the id becomes a single space and the name stays empty. The name
		// also stays empty when no vocabulary access is returned.
		if(NLS6WPredicateValue_Id !=null && !NLS6WPredicateValue_Id.isEmpty())  {		
			IVocabularyAccess vocabularyAccess = VocabularyManager.getVocabularyAccess();
			if (null != vocabularyAccess) {								
				NLS6WPredicate_Name  = vocabularyAccess.getNLSForValue(context, NLS6WPredicateValue_Id, "",context.getLocale());
			}
		}else NLS6WPredicateValue_Id = " ";
		// The chooser dialog writes back into txtattr6w, txtattr6wDisplay and txtattr6wOID by the
		// names given in its URL, so renaming these inputs means changing fieldNameActual,
		// fieldNameDisplay and fieldNameOID too.
		if(mode.equalsIgnoreCase("edit")){
			sb.append("<input name=\"txtattr6wDisplay\" id=\"\" value=\""+escapeHtml(NLS6WPredicate_Name)+"\" maxlength=\"\" size=\"20\" readonly type=\"text\">");
			sb.append("<input name=\"txtattr6w\" value=\""+escapeHtml(NLS6WPredicate_Name)+"\" type=\"hidden\">");
			sb.append("<input name=\"txtattr6wOID\" value=\""+escapeHtml(NLS6WPredicateValue_Id)+"\" type=\"hidden\">");
			sb.append("<input type=\"button\" name=\"btnattr6w\" value=\"...\" onclick=\"javascript:showModalDialog(");
			sb.append( "'../common/emxIndentedTable.jsp?table=Attribute6WPredicatsTable&program=emxPackagesConfigurationProgram:get6WVocabularyList&expandProgram=emxPackagesConfigurationProgram:get6WPredicatsList&freezePane=6wpredicatName&selection=single&fieldNameOID=txtattr6wOID&fieldNameActual=txtattr6w&fieldNameDisplay=txtattr6wDisplay&submitURL=../DataSpecialization/emxPackagesConfigurationSubmitPredicate.jsp&header=6W Predicats&expandLevelFilter=true&showClipboard=false&customize=false&showRMB=false&showTabHeader=true'");
			sb.append(", 800, 600, true)\"/>");
			sb.append("<a href=\"javascript:clearField('txtattr6w');javascript:clearField('txtattr6wDisplay');\">clear</a>");
		}else {		
			// View mode shows the predicate id, not its translated name.
			sb.append(escapeHtml(NLS6WPredicateValue_Id));	
		}
		return  sb.toString();
	}
	
}
