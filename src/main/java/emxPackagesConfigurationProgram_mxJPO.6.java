import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import java.net.URLEncoder;
import java.util.HashMap;

import matrix.db.Context;
import matrix.db.JPO;

/**
 * These program methods build HTML fragments for form fields. The radio ids and input names they
 * emit are read by inline scripts in the editDataForm page, so they act as a contract between the
 * methods.
 */
public class emxPackagesConfigurationProgram_mxJPO {

    // Get the different type of an attribute
    public static String getAttributeTypes(Context context, String[] args)
    throws Exception {
        // The request parameters arrive packed, and the caller's request values sit under the
        // "requestMap" key.
        HashMap inputMap = (HashMap) JPO.unpackArgs(args);
        HashMap requestMap = (HashMap) inputMap.get("requestMap");
        String form = getMapParam(requestMap, "form");

        String attributObjectId = getMapParam(requestMap, "objectId");

        // Each label is used both as the radio's submitted value and as its visible text, so the
        // posted attrType is the resource text rather than a fixed keyword. Magnitude and PLMType
        // are the exceptions and post those literal words.
        String attributTypeString  = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeString");
        String attributTypeInteger = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeInteger");
        String attributTypeBoolean = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeBoolean");
        String attributTypeDate    = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeDate");
        String attributTypeReal    = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeReal");
        String attributTypeList    = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeList");

        StringBuffer stringBuffer = new StringBuffer();
        // Radio ids are not in display order, and getRangeHTML depends on them: attrType4 must
        // stay Date and attrType1 must stay Boolean in both branches, or its calendar link and
        // add-value guard act on the wrong type. Only this branch's handlers touch the
        // editDataForm fields multiValId, defaultValue, attrLength and the range inputs; the other
        // branch only toggles attrUnit but adds the List and PLMType options.
        if(form.equals("NewCustoAttributeForm")) {
            // attrType.value == String
            stringBuffer.append("<input type=\"radio\" id=\"attrType2\" name=\"attrType\" value=\"" + attributTypeString
                    + "\" checked onclick=\"this.form.attrUnit.disabled=true;this.form.attrUnit.value=''"
                    + ";this.form.attrLength.disabled=false;javascript:resetRangeFields()"
                    + ";if(document.forms['editDataForm'].elements['multiValId'].value=='false')"
                    + "{javascript:setDisableRangeFields(false)}\" />"
                    + attributTypeString
                    + "<br/>");
            // attrType.value == Integer
            stringBuffer.append("<input type=\"radio\" id=\"attrType0\" name=\"attrType\" value=\"" + attributTypeInteger
                    + "\" onclick=\"this.form.attrUnit.disabled=true;this.form.attrUnit.value=''"
                    + ";this.form.attrLength.value='';this.form.attrLength.disabled=true;"
                    + "javascript:resetRangeFields();if(document.forms['editDataForm']"
                    + ".elements['multiValId'].value=='false')"
                    + "{javascript:setDisableRangeFields(false)}\" />"
                    + attributTypeInteger
                    + "<br/>");
            // attrType.value == Boolean
            stringBuffer.append("<input type=\"radio\" id=\"attrType1\" name=\"attrType\" value=\"" + attributTypeBoolean
                    + "\" onclick=\"this.form.attrUnit.disabled=true;this.form.attrUnit.value=''"
                    + ";this.form.attrLength.value='';this.form.attrLength.disabled=true;"
                    + "if(document.forms['editDataForm'].elements['multiValId'].value=='false')"
                    + "{this.form.defaultValue.disabled=false};"
                    + "javascript:resetRangeFields();"
                    + "this.form.attrRange_0_rng.disabled=true\" />"
                    + attributTypeBoolean
                    + "<br/>");
            // attrType.value == Date
            stringBuffer.append("<input type=\"radio\" id=\"attrType4\" name=\"attrType\" value=\"" + attributTypeDate
                    + "\" onclick=\"this.form.attrUnit.disabled=true;this.form.attrUnit.value=''"
                    + ";this.form.attrLength.value='';this.form.attrLength.disabled=true;"
                    + "javascript:resetRangeFields();"
                    + "if(document.forms['editDataForm'].elements['multiValId'].value=='false')"
                    + "{javascript:setDisableRangeFields(true)}\" />"
                    + attributTypeDate
                    + "<br/>");
            // attrType.value == Real
            stringBuffer.append("<input type=\"radio\" id=\"attrType3\" name=\"attrType\" value=\"" + attributTypeReal
                    + "\" onclick=\"this.form.attrUnit.disabled=true;this.form.attrUnit.value=''"
                    + ";this.form.attrLength.value='';this.form.attrLength.disabled=true;"
                    + "javascript:resetRangeFields();"
                    + "if(document.forms['editDataForm'].elements['multiValId'].value=='false')"
                    + "{javascript:setDisableRangeFields(false)}\" />"
                    + attributTypeReal
                    + "<br/>");
            // attrType.value == Magnitude
            stringBuffer.append("<input type=\"radio\" id=\"attrType5\" name=\"attrType\" value=\"Magnitude"
                    + "\" onclick=\"this.form.attrUnit.disabled=false;this.form.attrLength.value='';"
                    + "this.form.attrLength.disabled=true;javascript:resetRangeFields();"
                    + "if(document.forms['editDataForm'].elements['multiValId'].value=='false')"
                    + "{this.form.defaultValue.value='0.0'"
                    +";this.form.defaultValue.disabled=false};"
                    + "javascript:showModalDialog(");

            // attrType.value == Magnitude
            stringBuffer.append("'../common/emxIndentedTable.jsp?table=AttributeMagnitudesTable&program=emxPackagesConfigurationProgram:getMagnitudesList"
                    + "&freezePane=magnitudeName"
                    + "&selection=single"
                    + "&fieldNameOID=txtMagnitudeOID&fieldNameActual=txtMagnitude&fieldNameDisplay=txtMagnitudeDisplay"
                    + "&submitURL=../DataSpecialization/emxPackagesConfigurationSubmitMagnitude.jsp&header=Magnitudes'");
            // This closes the showModalDialog call and the onclick attribute opened two appends
            // earlier, with the quoted URL as its first argument. The three appends only form
            // valid markup together.
            stringBuffer.append(", 800, 600, true)\"/>");
            String chooseMagnitude = DAuUtilities.getSpecializationStringResource(context, 
            "emxDataSpecialization.label.AttributChooseMagnitude");
            // These input names must equal the fieldNameDisplay, fieldNameActual and fieldNameOID
            // values passed in the chooser URL above, which is how the chosen magnitude is sent
            // back into this form. Until a choice is made, the hidden txtMagnitude holds the same
            // prompt text as the display field, and the OID is empty.
            stringBuffer.append("<input name=\"txtMagnitudeDisplay\" id=\"\" value=\"" + chooseMagnitude + "\" maxlength=\"\" size=\"20\" readonly type=\"text\">");
            stringBuffer.append("<input name=\"txtMagnitude\" value=\"" + chooseMagnitude + "\" type=\"hidden\">");
            stringBuffer.append("<input name=\"txtMagnitudeOID\" value=\"\" type=\"hidden\">");
            // The "..." button reopens the same chooser, so its URL must stay in step with the
            // radio's. In this branch it also re-enables defaultValue and clears it.
            stringBuffer.append("<input type=\"button\" name=\"btnMagnitude\" value=\"...\""
                    + " onclick=\"this.form.attrUnit.disabled=false;"
                    + "this.form.defaultValue.disabled=false;"
                    + "this.form.attrLength.disabled=true;"
                    + "this.form.defaultValue.value='';"
                    + "javascript:showModalDialog(");
            stringBuffer.append("'../common/emxIndentedTable.jsp?table=AttributeMagnitudesTable&program=emxPackagesConfigurationProgram:getMagnitudesList"
                    + "&freezePane=magnitudeName"
                    + "&selection=single"
                    + "&fieldNameOID=txtMagnitudeOID&fieldNameActual=txtMagnitude&fieldNameDisplay=txtMagnitudeDisplay"
                    + "&submitURL=../DataSpecialization/emxPackagesConfigurationSubmitMagnitude.jsp&header=Magnitudes'");
            stringBuffer.append(", 800, 600, true)\"/>");
        } else {
            // attrType.value == String
            stringBuffer.append("<input " +
                    "type=\"radio\" id=\"attrType2\" name=\"attrType\" value='" + attributTypeString + "' checked " +
                    "onclick=\"this.form.attrUnit.disabled=true;this.form.attrUnit.value='';\"/>" +
                    attributTypeString +
                    "<br/>"
                    );
            // attrType.value == Integer
            stringBuffer.append("<input " +
                    "type=\"radio\" id=\"attrType0\" name=\"attrType\" value='" + attributTypeInteger + "' " +
                    "onclick=\"this.form.attrUnit.disabled=true;this.form.attrUnit.value='';\"/>" +
                    attributTypeInteger +
                    "<br/>"
                    );
            // attrType.value == Boolean
            stringBuffer.append("<input " +
                    "type=\"radio\" id=\"attrType1\" name=\"attrType\" value='" + attributTypeBoolean + "' " +
                    "onclick=\"this.form.attrUnit.disabled=true;this.form.attrUnit.value='';\"/>" +
                    attributTypeBoolean +
                    "<br/>"
                    );
            // attrType.value == Date
            stringBuffer.append("<input type=\"radio\" id=\"attrType4\" name=\"attrType\" value='" + attributTypeDate
                    + "' onclick=\"this.form.attrUnit.disabled=true;this.form.attrUnit.value='';\"/>"
                    + attributTypeDate
                    + "<br/>"
            );
            // attrType.value == Real
            stringBuffer.append("<input type=\"radio\" id=\"attrType3\" name=\"attrType\" value='" + attributTypeReal
                    + "' onclick=\"this.form.attrUnit.disabled=true;this.form.attrUnit.value='';\"/>"
                    + attributTypeReal
                    + "<br/>"
            );

            // attrType.value == List
            stringBuffer.append("<input type=\"radio\" id=\"attrType6\" name=\"attrType\" value='" + attributTypeList
                    + "' onclick=\"this.form.attrUnit.disabled=true;this.form.attrUnit.value='';\"/>"
                    + attributTypeList
                    + "<br/>"
            );

            // attrType.value == Magnitude
            stringBuffer.append("<input type=\"radio\" id=\"attrType7\" name=\"attrType\" value=\"Magnitude"
                    + "\" onclick=\"this.form.attrUnit.disabled=false;javascript:showModalDialog(");

            // attrType.value == Magnitude
            stringBuffer.append("'../common/emxIndentedTable.jsp?table=AttributeMagnitudesTable&program=emxPackagesConfigurationProgram:getMagnitudesList"
                + "&freezePane=magnitudeName"
                + "&selection=single"
                + "&fieldNameOID=txtMagnitudeOID&fieldNameActual=txtMagnitude&fieldNameDisplay=txtMagnitudeDisplay"
                + "&submitURL=../DataSpecialization/emxPackagesConfigurationSubmitMagnitude.jsp&header=Magnitudes'");
            stringBuffer.append(", 800, 600, true)\"/>");
            String chooseMagnitude = DAuUtilities.getSpecializationStringResource(context, 
            "emxDataSpecialization.label.AttributChooseMagnitude");
            stringBuffer.append("<input name=\"txtMagnitudeDisplay\" id=\"\" value=\"" + chooseMagnitude + "\" maxlength=\"\" size=\"20\" readonly type=\"text\">");
            stringBuffer.append("<input name=\"txtMagnitude\" value=\"" + chooseMagnitude + "\" type=\"hidden\">");
            stringBuffer.append("<input name=\"txtMagnitudeOID\" value=\"\" type=\"hidden\">");
            stringBuffer.append("<input type=\"button\" name=\"btnMagnitude\" value=\"...\""
                    + " onclick=\"this.form.attrUnit.disabled=false;"
                    + "javascript:showModalDialog(");
            stringBuffer.append("'../common/emxIndentedTable.jsp?table=AttributeMagnitudesTable&program=emxPackagesConfigurationProgram:getMagnitudesList"
                + "&freezePane=magnitudeName"
                + "&selection=single"
                + "&fieldNameOID=txtMagnitudeOID&fieldNameActual=txtMagnitude&fieldNameDisplay=txtMagnitudeDisplay"
                + "&submitURL=../DataSpecialization/emxPackagesConfigurationSubmitMagnitude.jsp&header=Magnitudes'");
            stringBuffer.append(", 800, 600, true)\"/>");
            // This line break ends the Magnitude row so that the PLMType option starts on its own
            // line. In the other branch Magnitude is the last option and gets no break.
            stringBuffer.append("<br/>");

            // attrType.value == PLMType
            stringBuffer.append("<input type=\"radio\" id=\"attrType5\" name=\"attrType\" value=\"PLMType"
                    + "\" onclick=\"this.form.attrUnit.disabled=true;this.form.attrUnit.value='';"
                    + "javascript:showModalDialog(");
            // The object id is URL-encoded because it is placed inside this query string. For
            // example "a&b" becomes "a%26b", which keeps it from being read as a new parameter.
            stringBuffer.append("'../common/emxIndentedTable.jsp?table=DeploymentPackagesListTable"
                     + "&toolbar=none"
                     + "&program=emxPackagesConfigurationProgram:getDeploymentExtensionsPackagesList"
                     + "&expandProgram=emxPackagesConfigurationProgram:getDeploymentExtensionsTypesList"
                     + "&freezePane=packageName&selection=single&fieldNameOID=txtPLMTypeOID"
                     + "&fieldNameActual=txtPLMType&fieldNameDisplay=txtPLMTypeDisplay"
                     + "&header=emxDataSpecialization.label.DeployExtensionTypesList"
                     + "&submitURL=../DataSpecialization/emxPackagesConfigurationSubmitDeploymentObjects.jsp"
                     + "&showPageURLIcon=false"
                     + "&customize=false"
                     + "&showClipboard=false"
                     + "&objectCompare=false"
                     + "&objectId="+encodeUrlParam(attributObjectId)
                     + "&jpoAppServerParamList=session:DataCustoCacheIndex'"
                     );
            stringBuffer.append(", 800, 600, true)\"/>");
            String choosePLMType = DAuUtilities.getSpecializationStringResource(context, 
            "emxDataSpecialization.label.AttributeChoosePLMType");
            // As with Magnitude, these names match the fieldName* parameters in the PLMType
            // chooser URL, and the hidden value starts as the prompt text.
            stringBuffer.append("<input name=\"txtPLMTypeDisplay\" id=\"\" value=\"" +
                    choosePLMType + "\" maxlength=\"\" size=\"20\" readonly type=\"text\">");
            stringBuffer.append("<input name=\"txtPLMType\" value=\"" + choosePLMType + "\" type=\"hidden\">");
            stringBuffer.append("<input name=\"txtPLMTypeOID\" value=\"\" type=\"hidden\">");
            // This repeats the PLMType chooser URL used by the radio, so both must be changed
            // together.
            stringBuffer.append("<input type=\"button\" name=\"btnPLMType\" value=\"...\""
                    + " onclick=\"javascript:showModalDialog(");
            stringBuffer.append("'../common/emxIndentedTable.jsp?table=DeploymentPackagesListTable"
                    + "&toolbar=none"
                    + "&program=emxPackagesConfigurationProgram:getDeploymentExtensionsPackagesList"
                    +"&expandProgram=emxPackagesConfigurationProgram:getDeploymentExtensionsTypesList"
                    +"&freezePane=packageName&selection=single&fieldNameOID=txtPLMTypeOID"
                    + "&fieldNameActual=txtPLMType&fieldNameDisplay=txtPLMTypeDisplay"
                    + "&header=emxDataSpecialization.label.DeployExtensionTypesList"
                    + "&submitURL=../DataSpecialization/emxPackagesConfigurationSubmitDeploymentObjects.jsp"
                    + "&showPageURLIcon=false"
                    + "&customize=false"
                    + "&showClipboard=false"
                    + "&objectCompare=false"
                    + "&objectId="+encodeUrlParam(attributObjectId)
                    + "&jpoAppServerParamList=session:DataCustoCacheIndex'"
                    );
            stringBuffer.append(", 800, 600, true)\"/>");
        }

        return stringBuffer.toString();
    }

    /**
     * String.valueOf turns a null id into the text "null" rather than throwing. UTF-8 is a charset
     * every Java platform must support, so the declared exception does not arise here.
     */
    private static String encodeUrlParam(String value) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    // Get the 6W predicate chooser field (from the 6W vocabulary)
    public static String getAttribute6WpredicateHTML(Context context, String[] args)
    throws Exception {
        HashMap inputMap = (HashMap) JPO.unpackArgs(args);
        HashMap requestMap = (HashMap) inputMap.get("requestMap");
        String form = getMapParam(requestMap, "form");
        String attributObjectId = getMapParam(requestMap, "objectId");

        String attribute6WPredicats = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.Attribute6WPredicats");

        StringBuffer stringBuffer = new StringBuffer();
            // The display, hidden value and hidden OID names must match the fieldNameDisplay,
            // fieldNameActual and fieldNameOID parameters in the chooser URL below.
            stringBuffer.append("<input name=\"txtattr6wDisplay\" id=\"\" value=\"\" maxlength=\"\" size=\"20\" readonly type=\"text\">");
            stringBuffer.append("<input name=\"txtattr6w\" value=\"\" type=\"hidden\">");
            stringBuffer.append("<input name=\"txtattr6wOID\" value=\"\" type=\"hidden\">");
            stringBuffer.append("<input type=\"button\" name=\"btnattr6w\" value=\"...\""
                    + " onclick=\"javascript:showModalDialog(");
            // The chooser lists vocabularies through get6WVocabularyList and expands each one
            // through get6WPredicatsList. Selection is single.
            stringBuffer.append("'../common/emxIndentedTable.jsp?table=Attribute6WPredicatsTable"
                    + "&program=emxPackagesConfigurationProgram:get6WVocabularyList"
                    + "&expandProgram=emxPackagesConfigurationProgram:get6WPredicatsList"
                    + "&freezePane=6wpredicatName&selection=single"
                    + "&fieldNameOID=txtattr6wOID"
                    + "&fieldNameActual=txtattr6w"
                    + "&fieldNameDisplay=txtattr6wDisplay"
                    + "&submitURL=../DataSpecialization/emxPackagesConfigurationSubmitPredicate.jsp"
                    + "&header=6W Predicats"
                    + "&expandLevelFilter=true"
                    + "&showClipboard=false"
                    + "&customize=false"
                    + "&showRMB=false"
                    + "&showTabHeader=true"
                    + "'");
            stringBuffer.append(", 800, 600, true)\"/>");
            // The clear link empties the hidden value and the display field by name.
            stringBuffer.append("<a href=\""
                    + "javascript:clearField('txtattr6w');"
                    + "javascript:clearField('txtattr6wDisplay');\">" +
                    "clear</a>");

        return stringBuffer.toString();
    }

    // Get the range field table
    public static String getRangeHTML(Context context, String[] args)
    throws Exception
    {
        HashMap inputMap = (HashMap) JPO.unpackArgs(args);
        HashMap requestMap = (HashMap) inputMap.get("requestMap");
        String attrMode = getMapParam(requestMap, "mode");

        StringBuffer stringBuffer = new StringBuffer();
            // This text box is the single entry point for range values, and the calendar and
            // add-value links below all address it by its id.
            stringBuffer.append("<input " +
                    "type=\"text\" id=\"attrRange_0_rng\" name=\"attrRange_0_rng\" value=\"\"}\" />");
            // The calendar opens only while the Date radio (id attrType4) is checked and
            // multiValId is 'false', so the Date id from getAttributeTypes must not change.
            stringBuffer.append("<a href=\"javascript:if(document.forms['editDataForm'].elements['attrType4'].checked" +
                    " && document.forms['editDataForm'].elements['multiValId'].value" +
                    "=='false'){javascript:showCalendar('editDataForm','attrRange_0_rng',saveFieldObjByName('attrRange_0_rng'))" +
                    ";}\">");
            stringBuffer.append("<img src=\"../common/images/iconSmallCalendar.gif\" id=\"calendarImg\" alt=\"Date Picker\" border=\"0\"></a>&nbsp;");
            // A range value is added only when the text field is non-empty and the Boolean radio
            // (id attrType1) is not checked.
            stringBuffer.append("<a id=\"formAddValue\" href=\"javascript:void(0);\" onclick=\"javascript:if(document.forms['editDataForm'].elements['attrRange_0_rng'].value!=''" +
                    " && !document.forms['editDataForm'].elements['attrType1'].checked" +
                    "){addRangeField('attrRange_0_rng')}\"" +
                    " align=\"right\" name=\"addValue\">");
            stringBuffer.append("<img border=\"0\" alt=\"Add Value\" src=\"../common/images/iconActionListAdd.gif\" id=\"plusImg\" >" +
                    "</a>&nbsp;" );
            stringBuffer.append("<a href='javascript:clearField(\"attrRange_0_rng\")'>" + " clear </a>");
            stringBuffer.append("<input type=\"hidden\" name=\"attrRange_0_rng_msvalue\" value=\"\">");

        return stringBuffer.toString();
    }
}
