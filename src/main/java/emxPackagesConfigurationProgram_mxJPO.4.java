import com.lanvebex.DictionaryAuthorModelUI.CustoUIAttributes;
import com.lanvebex.DictionaryAuthor_itfs.DAuAttrInfosData;
import com.lanvebex.DictionaryAuthor_itfs.DAuData;
import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttrInfos;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttribute;
import com.lanvebex.DictionaryAuthor_itfs.IDAuExtension;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.DictionaryAuthor_itfs.IDAuType;
import com.lanvebex.ontology_itfs.OntoException;
import com.matrixone.apps.domain.util.MqlUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;
import matrix.util.StringList;

public class emxPackagesConfigurationProgram_mxJPO
{

    /**
     * Get Attribute's Protection Fast indication.(web side)
     * 
     * @param context
     * @param args
     * @return Information requested
     * @throws Exception
     */
    public static Vector<String> getAttributeProtection(Context context, String[] args) throws Exception
    {
        return CustoUIAttributes.getAttributeInformation(context, args, 7); // UserAccess
    }

    /**
     * Get Attribute's Reset On Cloning Fast indication.(web side)
     * 
     * @param context
     * @param args
     * @return Information requested
     * @throws Exception
     */
    public static Vector<String> getAttributeResetOnCloning(Context context, String[] args) throws Exception
    {
        return CustoUIAttributes.getAttributeInformation(context, args, 8); // ResetOnCloning
    }

    /**
     * Get Attribute's Reset On New Version Fast indication.(web side)
     * 
     * @param context
     * @param args
     * @return Information requested
     * @throws Exception
     */
    public static Vector<String> getAttributeResetOnNew(Context context, String[] args) throws Exception
    {
        return CustoUIAttributes.getAttributeInformation(context, args, 9); // ResetOnNew
    }

    /**
     * Get Attribute's Unique Keys Fast indication.(web side)
     * 
     * @param context
     * @param args
     * @return Information requested
     * @throws Exception
     */
    public static Vector<String> getAttributeUniqueKeys(Context context, String[] args) throws Exception
    {
        return CustoUIAttributes.getAttributeInformation(context, args, 10);
    }

    /**
     * Set Attribute's information.(web side)
     * 
     * @param context
     * @param args
     * @param modification
     *            the kind of information to modify
     * @return 0 if everything is fine
     * @throws Exception
     */
    @SuppressWarnings("rawtypes")
	private static int setAttributeInformation(Context context, String[] args, int modification) throws Exception
    {
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        ArrayList range = new ArrayList();
        ArrayList newRange = new ArrayList();
        HashMap paramMap = (HashMap) programMap.get("paramMap");
        HashMap requestMap = (HashMap) programMap.get("requestMap");
        String selectedAttributeId = "";
        String selectedTypeId = "";
        String fieldValue = "";
        String fieldDisplayValue = "";

        String valueFromField = "";
        String defaultValueFromMs = getMapParam(programMap, "defaultValue_msvalue");
        String preferredUnitFromField = "";
        ArrayList field_values = new ArrayList();

        String attrRangeNumber = getMapParam(programMap, "attrRange_0_rng");
        String attrRangeNumberMsValue = getMapParam(programMap, "attrRange_0_rng_msvalue");
        // Resolved on every call, though only the boolean default-value branch uses them.
        String slt_booleanTrue = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.BooleanTrue");
        String slt_booleanFalse = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.BooleanFalse");

        // Get web parameters
        try {
            // The value may arrive as a String[] or as a plain String. The String[] cast throws
            // ClassCastException for a plain String, and the catch falls back to reading it as
            // one. Only the first array element is used.
            String[] strAttributeIdArray = (String[]) (String[]) paramMap.get("objectId");
            if (null != strAttributeIdArray && 0 < strAttributeIdArray.length) {
                selectedAttributeId = strAttributeIdArray[0];
            }
        } catch (Exception e) {
            selectedAttributeId = (String) paramMap.get("objectId");
        }
        try {
            String[] strTypeIdArray = (String[]) (String[]) requestMap.get("parentOID");
            if (null != strTypeIdArray && 0 < strTypeIdArray.length) {
                selectedTypeId = strTypeIdArray[0];
            }
        } catch (Exception e) {
            selectedTypeId = (String) requestMap.get("parentOID");
        }
        try {
            String[] strFieldValueArray = (String[]) (String[]) paramMap.get("New Value");
            if (null != strFieldValueArray && 0 < strFieldValueArray.length) {
                fieldValue = strFieldValueArray[0];
            }
        } catch (Exception e) {
            fieldValue = (String) paramMap.get("New Value");
        }
        // Range edits (code 8) ignore the posted "New Value". Forcing a non-null placeholder lets
        // the guard below pass, and the range is then rebuilt from the posted range fields.
        if (8 == modification) {
            fieldValue = "none";
        }

        // Only the default-value edit (code 2) takes the date from the millisecond field. An empty
        // field or "#0" keeps the typed value.
        if ((null != defaultValueFromMs) && (!defaultValueFromMs.isEmpty()) && (!defaultValueFromMs.equals("#0")) && (modification == 2)) {
            fieldValue = dateFromMs(defaultValueFromMs, context);
        }

        // Both ids must be non-empty and the field value non-null. Otherwise nothing is written
        // and 0 is still returned.
        if ((null != selectedAttributeId) && (!selectedAttributeId.isEmpty()) && (null != selectedTypeId) && (!selectedTypeId.isEmpty()) && (null != fieldValue)) {
            // Retrieve the owning Type or Extension
            IDAuManager m = getDAuManager(context);
            if (null != m) {
                DAuData auData = null;
                // When both ids are equal, getTypeIdFromAttrId swaps in the id found through the
                // OntoDomain relationship before the lookup.
                auData = m.getTypeOrExtensionFromId(context, getTypeIdFromAttrId(context, selectedAttributeId, selectedTypeId));
                if (null != auData) {
                    IDAuAttribute attr = null;
                    // Manage Type or Extension ?
                    IDAuType t = auData.IDAUTYPE;
                    if (t == null) { // For Instance...
                        t = auData.IDAUINSTANCE;
                    }
                    IDAuExtension e = auData.IDAUEXTENSION;
                    if (null != t) {
                        attr = t.getAttributeFromId(context, selectedAttributeId);
                    } else if (null != e) {
                        attr = e.getAttributeFromId(context, selectedAttributeId);
                    }
                    if (null != attr) {
                        // A rename changes only the name; no infos are rebuilt.
                        if (1 == modification) {
                            attr.setName(context, fieldValue);
                        } else {
                            // Every code except 1 rebuilds the whole infos record. Each field is
                            // read back from the current infos unless it is the one being edited,
                            // and the new record then replaces the old one. A field added to
                            // DAuAttrInfosData must be carried over here, or its current value is
                            // not kept.
                            IDAuAttrInfos info = attr.getAttrInfos(context);
                            if (null != info) {
                                // Get Attribute Infos
                                String infoType = info.getType(context);
                                // The preferred unit changes only for code 3.
                                String preferredUnit = 3 == modification ? fieldValue : info.getPreferredUnit(context);

                                String protection = "";
                                String lenght = info.getLength(context);
                                boolean multiV = info.getMultiValuated(context);
                                String defaultValue = "";
                                String vault = "";

                                // Range values of attributes with a magnitude are converted to MKS
                                // below.
                                boolean needAConvertion = attr.hasMagnitude(context);

                                // Date ranges come from the millisecond fields; all other types
                                // use the raw range fields.
                                if (infoType.equalsIgnoreCase("date")) {
                                    getMapParam(programMap, "_rng_msvalue", true, field_values);
                                } else {
                                    getMapParam(programMap, "_rng", true, field_values);
                                }

                                // When the request carries no range fields, range stays empty for
                                // every code, and the rebuilt infos receive that empty list.
                                if (!field_values.isEmpty()) {
                                    if (8 == modification) {
                                        range = new ArrayList();
                                        for (Object element : field_values) {
                                            valueFromField = (String) element;
                                            // Skips empty entries, the "#0" marker and values
                                            // already collected. The duplicate check uses the raw
                                            // field text, before any date or unit conversion.
                                            if ((!valueFromField.isEmpty()) && (!range.contains(valueFromField)) && (!valueFromField.equals("#0"))) {
                                                if (infoType.equalsIgnoreCase("date")) {
                                                    range.add(dateFromMs(valueFromField, context));
                                                } else if (needAConvertion) {
                                                    if (valueFromField.contains("(")) {
                                                        // Drops a unit suffix in parentheses and accepts a
                                                        // decimal comma, then stores the MKS value. For
                                                        // example, "12,5(mm)" becomes "12,5", then "12.5"
                                                        // before conversion. Only the first comma is
                                                        // replaced, so "1,000,5" fails as not a real.
                                                        valueFromField = valueFromField.substring(0, valueFromField.indexOf("("));
                                                    }
                                                    try {
                                                        valueFromField = valueFromField.replaceFirst(",", ".");
                                                        // The parsed Double is discarded. The call only
                                                        // validates, and the string itself is what goes on.
                                                        Double.valueOf(valueFromField);
                                                    } catch (NumberFormatException er) {
                                                        throw new OntoException("Attribute: Not a Real");
                                                    }
                                                    
                                                    range.add(DAuUtilities.shortenRealValues(info.getMKSValue(context, valueFromField)));
                                                } else if (infoType.equalsIgnoreCase("real")) {
                                                    valueFromField = valueFromField.replaceFirst(",", ".");
                                                    try {
                                                        Double.valueOf(valueFromField);
                                                    } catch (NumberFormatException er) {
                                                        throw new OntoException("Attribute: Not a Real");
                                                    }
                                                    range.add(valueFromField);
                                                } else {
                                                    range.add(valueFromField);
                                                }
                                            }
                                        }
                                    } else {
                                        // Every code except 8 copies the stored range back, so the
                                        // posted range fields only decide whether a range is kept,
                                        // not what it contains.
                                        ArrayList rangeAdded = info.getRange(context);
                                        if (rangeAdded != null && !rangeAdded.isEmpty()) {
                                            range.addAll(rangeAdded);
                                        }
                                    }
                                }

                                // A new default is computed only for code 2 on a non-volatile
                                // attribute. In every other case the stored default is carried
                                // over.
                                if ( (modification == 2) && (!attr.isVolatile(context))) {
                                    if (infoType.equalsIgnoreCase("date")) {
                                        // For dates, an empty millisecond value keeps the stored
                                        // default rather than the typed text.
                                        if (defaultValueFromMs.equals("")) {
                                            defaultValue = info.getDefaultValue(context);
                                        } else {
                                            defaultValue = fieldValue;
                                        }
                                    } else if (infoType.equalsIgnoreCase("boolean")) {
                                        // Accepts the localized true/false labels or the literal
                                        // words, ignoring case and surrounding blanks. Any other
                                        // text is stored as typed.
                                        if (slt_booleanTrue.equalsIgnoreCase(fieldValue.trim()) || "true".equalsIgnoreCase(fieldValue.trim())) {
                                            fieldValue = "true";
                                        } else if (slt_booleanFalse.equalsIgnoreCase(fieldValue.trim()) || "false".equalsIgnoreCase(fieldValue.trim())) {
                                            fieldValue = "false";
                                        }
                                        defaultValue = fieldValue;
                                    } else {
                                        // Magnitude values drop a parenthesised unit suffix. A
                                        // single value is then checked, with a decimal comma
                                        // allowed, and stored in MKS. An empty single value
                                        // becomes "0.0". Multi-valued entries keep the stripped
                                        // text without conversion.
                                        if (attr.hasMagnitude(context)) {
                                            if (fieldValue.contains("(")) {
                                                fieldValue = fieldValue.substring(0, fieldValue.indexOf("("));
                                            }
                                            if (!multiV) {
                                                if (!fieldValue.isEmpty()) {
                                                    try {
                                                        fieldValue = fieldValue.replaceFirst(",", ".");
                                                        Double.valueOf(fieldValue);
                                                    } catch (NumberFormatException er) {
                                                        throw new OntoException("Attribute: Not a Real");
                                                    }

                                                    fieldValue = info.getMKSValue(context, fieldValue);
                                                    // Shortened only when a range exists, so the default
                                                    // takes the same form as the shortened range
                                                    // entries.
                                                    if (!range.isEmpty()) {
                                                        fieldValue = DAuUtilities.shortenRealValues(fieldValue);
                                                    }
                                                } else {
                                                    fieldValue = "0.0";
                                                }
                                            }
                                            defaultValue = fieldValue;
                                        } else if (infoType.equalsIgnoreCase("real") && (!multiV)) {
                                            if (fieldValue.isEmpty()) {
                                                fieldValue = "0.0";
                                                defaultValue = fieldValue;
                                            } else {
                                                Double.valueOf(fieldValue);
                                                defaultValue = fieldValue;
                                            }
                                        } else if (infoType.equalsIgnoreCase("integer") && (fieldValue.isEmpty()) && (!multiV)) {
                                            fieldValue = "0";
                                            defaultValue = fieldValue;
                                        } else {
                                            defaultValue = fieldValue;
                                        }
                                    }
                                } else {
                                    defaultValue = info.getDefaultValue(context);
                                }

                                String iconName = "";

                                // Maps the localized access labels back to ReadWrite, ReadOnly or
                                // None. An unrecognized label keeps the current access.
                                if (modification == 4) {
                                    String sReadWrite = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AttributeUserAccessReadWrite");
                                    String sReadOnly = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AttributeUserAccessReadOnly");
                                    String sNone = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AttributeUserAccessNone");
                                    if (fieldValue.equals(sReadWrite)) {
                                        protection = "ReadWrite";
                                    } else if (fieldValue.equals(sReadOnly)) {
                                        protection = "ReadOnly";
                                    } else if (fieldValue.equals(sNone)) {
                                        protection = "None";
                                    } else {
                                        protection = info.getUserAccess(context);
                                    }
                                }

                                String sixw = "";
                                if (modification == 12) {
                                    sixw = fieldValue;
                                } else {
                                    sixw = info.get6WPredicate(context);
                                }

                                // Every code other than 4 keeps the stored user access.
                                if (modification != 4) {
                                    protection = info.getUserAccess(context);
                                }
                                // Only the reset-on-cloning flag ignores case. The other flags
                                // need exactly "true", so "True" sets them to false.
                                boolean resetOnCloning = 5 == modification ? "true".equals(fieldValue.toLowerCase()) : info.getResetOnCloning(context);
                                boolean resewOnNewV = 6 == modification ? "true".equals(fieldValue) : info.getResetOnNewVersion(context);
                                boolean multiVib = 7 == modification ? "true".equals(fieldValue) : info.getMultiValuated(context);
                                boolean expose3DXML = 9 == modification ? "true".equals(fieldValue) : info.get3DXMLExposed(context);
                                boolean v6Exportable = 10 == modification ? "true".equals(fieldValue) : info.getV6Exportable(context);
                                boolean useIndexation = 11 == modification ? "true".equals(fieldValue) : info.getIndexation(context);
                                IDAuAttrInfos i = null;
                                DAuAttrInfosData aid = new DAuAttrInfosData();
                                aid.S_Type = infoType;
                                aid.S_PreferredUnit = preferredUnit;
                                aid.S_Length = lenght;
                                aid.S_DefaultValue = defaultValue;
                                aid.B_ResetOnCloning = resetOnCloning;
                                aid.B_ResetOnNewVersion = resewOnNewV;
                                aid.S_UserAccess = protection;
                                aid.B_MultiValuated = multiVib;
                                aid.L_Range = range;
                                aid.B_3DXMLExposed = expose3DXML;
                                aid.B_V6Exportable = v6Exportable;
                                aid.B_Indexation = useIndexation;
                                aid.S_SIXW = sixw;
                                // The new infos are created by the same owner that returned attr.
                                // They are applied only when creation returns a record.
                                if (null != t) {
                                    i = t.createAttrInfos(context, aid);
                                } else if (null != e) {
                                    i = e.createAttrInfos(context, aid);
                                }
                                if (null != i) {
                                    attr.setAttrInfos(context, i);
                                }
                            }
                        }
                    }
                }
            }

        }
        // Always returns 0, even when an id is missing or nothing is found. Failures surface only
        // as exceptions.
        return 0;
    }

    /**
     * Set Attribute's name.(web side)
     * 
     * @param context
     * @param args
     * @return 0 if everything is fine
     * @throws Exception
     */
    public static int setAttributeName(Context context, String[] args) throws Exception
    {
        return setAttributeInformation(context, args, 1); // Name
    }

    /**
     * Set Attribute's default value.(web side)
     * 
     * @param context
     * @param args
     * @return 0 if everything is fine
     * @throws Exception
     */
    public static int setAttributeDefaultValue(Context context, String[] args) throws Exception
    {
        return setAttributeInformation(context, args, 2); // Default Value
    }

    /**
     * Set Attribute's preferred unit.(web side)
     * 
     * @param context
     * @param args
     * @return 0 if everything is fine
     * @throws Exception
     */
    public static int setAttributePreferredUnit(Context context, String[] args) throws Exception
    {
        return setAttributeInformation(context, args, 3); // Preferred Unit
    }

    /**
     * Set Attribute's protection.(web side)
     * 
     * @param context
     * @param args
     * @return 0 if everything is fine
     * @throws Exception
     */
    public static int setAttributeProtection(Context context, String[] args) throws Exception
    {
        return setAttributeInformation(context, args, 4); // Protection
    }

    /**
     * Set Attribute's Reset On Cloning.(web side)
     * 
     * @param context
     * @param args
     * @return 0 if everything is fine
     * @throws Exception
     */
    public static int setAttributeResetCloning(Context context, String[] args) throws Exception
    {
        return setAttributeInformation(context, args, 5); // Reset Cloning
    }

    /**
     * Set Attribute's Reset On New Version.(web side)
     * 
     * @param context
     * @param args
     * @return 0 if everything is fine
     * @throws Exception
     */
    public static int setAttributeResetNew(Context context, String[] args) throws Exception
    {
        return setAttributeInformation(context, args, 6); // Reset New Version
    }

    /**
     * Set Attribute's Multi-Valuated.(web side)
     * 
     * @param context
     * @param args
     * @return 0 if everything is fine
     * @throws Exception
     */
    public static int setAttributeMultiVal(Context context, String[] args) throws Exception
    {
        return setAttributeInformation(context, args, 7); // Multi-Valuated
    }

    /**
     * Set Attribute's Range values.(web side)
     * 
     * @param context
     * @param args
     * @return 0 if everything is fine
     * @throws Exception
     */
    public static int setAttributeRangeValues(Context context, String[] args) throws Exception
    {
        return setAttributeInformation(context, args, 8); // Range Values
    }
    
    /**
     * Set Attribute's Indexation.(web side)
     * 
     * @param context
     * @param args
     * @return 0 if everything is fine
     * @throws Exception
     */
    public static int setAttributeIndexation(Context context, String[] args) throws Exception
    {
        return setAttributeInformation(context, args, 11); // Indexation
    }

    /**
     * Set Attribute's 3DXMLExposed.(web side)
     * 
     * @param context
     * @param args
     * @return 0 if everything is fine
     * @throws Exception
     */
    public static int setAttribute3DXML(Context context, String[] args) throws Exception
    {
        return setAttributeInformation(context, args, 9); // 3DXMLExposed
    }

    /**
     * Set Attribute's XPDMProperty.(web side)
     * 
     * @param context
     * @param args
     * @return 0 if everything is fine
     * @throws Exception
     */
    public static int setAttributeXPDM(Context context, String[] args) throws Exception
    {
        // Uses code 10, so it writes the same V6Exportable flag as setAttributeV6Exportable.
        return setAttributeInformation(context, args, 10); // V6Exportable
    }

    /**
     * Set Attribute's V6Exportable.(web side)
     * 
     * @param context
     * @param args
     * @return 0 if everything is fine
     * @throws Exception
     */
    public static int setAttributeV6Exportable(Context context, String[] args) throws Exception
    {
        return setAttributeInformation(context, args, 10); // V6Exportable
    }

    /**
     * Set Attribute's Used Predicate.(web side)
     * 
     * @param context
     * @param args
     * @return 0 if everything is fine
     * @throws Exception
     */
    public static int setAttributePredicate(Context context, String[] args) throws Exception
    {
        return setAttributeInformation(context, args, 12); // SIXW
    }

    /**
     * When the attribute id equals the type id, this looks up the OntoNamedConcept whose
     * OntoDomain relationship starts from that id and returns its id. Otherwise, or when no row
     * comes back, TypeId is returned unchanged.
     */
    private static String getTypeIdFromAttrId(Context context, String AttrId, String TypeId) throws Exception
    {   
        String returnedValue = TypeId;
        String query = "";
        int i = 0;

        if ((null != AttrId) && (null != TypeId) && (AttrId.equals(TypeId))) {
            query = "temp query bus $1 $2 $3 where $4 select $5 dump $6";
            String queryResult = MqlUtil.mqlCommand(context, query, true, "OntoNamedConcept", "*", "*", "relationship[OntoDomain].from.id==" + AttrId, "id", "|");
            // StringTokenizer treats " | " as a set of delimiter characters, so spaces and pipes
            // both split. Each dump row reads type|name|revision|id, which makes token 4 the id of
            // the first matching concept. Later tokens are read but ignored.
            StringTokenizer tok = new StringTokenizer(queryResult, " | ");
            while ((tok.hasMoreTokens()) && (AttrId.equals(TypeId))) {
                i++;
                String temp = tok.nextToken();
                if (4 == i) {
                    returnedValue = temp;
                }
            }
        }
        return returnedValue;
    }

    /**
     * Build the HTML selection of the instance name of a type
     * 
     * @param context
     *            the eMatrix Context
     * @param args
     *            packed arguments holding the requestMap
     * @return the HTML code of the selection
     * @throws Exception
     */
    public static String getEditInstanceNameHTML(Context context, String[] args) throws Exception
    {
        // The current instance name, used below to preselect the matching option.
        String sInfo = getEditTypeInformation(context, args, 3);
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        HashMap requestMap = (HashMap) programMap.get("requestMap");
        String mode = getMapParam(requestMap, "mode");
        String sAttributeId = (String) requestMap.get("objectId");
        StringBuffer sb = new StringBuffer();

        if ((null != sAttributeId) && (!sAttributeId.isEmpty())) {
            IDAuManager m = getDAuManager(context);
            if (null != m) {
                DAuData auData = null;
                // Lookup failures are swallowed, and the method then returns an empty string.
                try {
                    auData = m.getTypeOrExtensionFromId(context, sAttributeId);
                } catch (Exception exception) {

                }
                if (null != auData) {
                    IDAuType t = null;
                    // Manage Type or Extension ?
                    t = auData.IDAUTYPE;
                    if (t == null) { // For Instance
                        t = auData.IDAUINSTANCE;
                    }
                    if (null != t) {
                        // An editable type gets the full list with the current name selected.
                        // Otherwise it gets a single fixed option, and the hidden field carries
                        // that name.
                        if ((t.canBeModified(context))) {
                            StringList slListele = getInstanceNames(context, args);
                            sb.append("<input type=\"hidden\" name=\"instanceNamefieldValue\" value=\"\">");
                            sb.append("<select id=\"instanceNameId\" name=\"instanceName\" \">");
                            for (Object element : slListele) {
                                String sElement = escapeHtml(element.toString());
                                // Compares the raw name before escaping, so names with special
                                // characters still match.
                                if (element.toString().equals(sInfo)) {
                                    sb.append("<option value=\"" + sElement + "\" selected>" + sElement + "</option>");
                                } else {
                                    sb.append("<option value=\"" + sElement + "\" >" + sElement + "</option>");
                                }
                            }
                            sb.append("</select>");
                        } else {
                            sb
                            .append("<input type=\"hidden\" name=\"instanceNamefieldValue\" value=\"" + escapeHtml(sInfo) + "\">");
                            sb.append("<select id=\"instanceNameId\" name=\"instanceName\" \">");
                            sb.append("<option value=\"" + escapeHtml(sInfo) + "\" selected>" + escapeHtml(sInfo) + "</option>");
                            sb.append("</select>");
                        }

                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Escapes the five HTML-special characters so a name cannot close an attribute value or open a
     * tag. For example, a<"b" becomes a&lt;&quot;b&quot;. Null gives "".
     */
    private static String escapeHtml(String value)
    {
        if (null == value) {
            return "";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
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
     * Retrieve an information of a type
     * 
     * @param context
     *            the eMatrix Context
     * @param args
     *            packed arguments holding the requestMap
     * @param type
     *            1 - name, 2 - parent name, 3 - instance name, 4 - icon name
     * @return the requested information
     * @throws Exception
     */
    @SuppressWarnings("unused")
	private static String getEditTypeInformation(Context context, String[] args, int type) throws Exception
    {
        String returnedValue = "";

        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        HashMap requestMap = (HashMap) programMap.get("requestMap");
        String sAttributeId = (String) requestMap.get("objectId");
        String sTypeId = (String) requestMap.get("parentOID");

        // Both ids must be non-empty, though only objectId is used for the lookup. A missing value
        // or a failed lookup gives "".
        if ((null != sAttributeId) && (!sAttributeId.isEmpty()) && (null != sTypeId) && (!sTypeId.isEmpty())) {
            IDAuManager m = getDAuManager(context);
            if (null != m) {
                DAuData auData = null;
                try {
                    auData = m.getTypeOrExtensionFromId(context, sAttributeId);
                } catch (Exception exception) {

                }
                if (null != auData) {
                    IDAuType t = null;
                    // Manage Type or Extension ?
                    t = auData.IDAUTYPE;
                    if (t == null) { // For Instance
                        t = auData.IDAUINSTANCE;
                    }
                    if (null != t) {
                        if (1 == type) {
                            returnedValue = t.getName(context);
                        } else if (2 == type) {
                            IDAuType parent = t.getDirectParent(context);
                            returnedValue = parent.getName(context);
                        } else if (3 == type) {
                            returnedValue = t.getInstanceName(context, false);
                        } else if (4 == type) {
                            returnedValue = t.getIconName(context);

                        }
                    }
                }
            }
        }
        return returnedValue;
    }

    /**
     * Retrieve the name of an extension
     * 
     * @param context
     *            the eMatrix Context
     * @param args
     *            packed arguments holding the requestMap
     * @return the extension name
     * @throws Exception
     */
    public static String getEditExtensionName(Context context, String[] args) throws Exception
    {
        return getEditExtensionInformation(context, args, 1); // Name
    }

    /**
     * Retrieve the static association flag of an extension
     * 
     * @param context
     *            the eMatrix Context
     * @param args
     *            packed arguments holding the requestMap
     * @return the localized static association flag
     * @throws Exception
     */
    public static String getEditDeploymentExtensionAssociation(Context context, String[] args) throws Exception
    {
        return getEditExtensionInformation(context, args, 2); // StaticAssociation
    }

    /**
     * Retrieve the icon name of an extension
     * 
     * @param context
     *            the eMatrix Context
     * @param args
     *            packed arguments holding the requestMap
     * @return the icon name
     * @throws Exception
     */
    public static String getEditExtensionIconName(Context context, String[] args) throws Exception
    {
        return getEditExtensionInformation(context, args, 3); // IconName
    }

    /**
     * Retrieve an information of an extension
     * 
     * @param context
     *            the eMatrix Context
     * @param args
     *            packed arguments holding the requestMap
     * @param type
     *            1 - name, 2 - static association, 3 - icon name
     * @return the requested information
     * @throws Exception
     */
    private static String getEditExtensionInformation(Context context, String[] args, int type) throws Exception
    {
        String returnedValue = "";

        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        HashMap requestMap = (HashMap) programMap.get("requestMap");
        String sAttributeId = (String) requestMap.get("objectId");
        String sExtensionId = (String) requestMap.get("parentOID");

        if ((null != sAttributeId) && (!sAttributeId.isEmpty()) && (null != sExtensionId) && (!sExtensionId.isEmpty())) {
            // Retrieve Type or Extension
            IDAuManager m = getDAuManager(context);
            if (null != m) {
                DAuData auData = null;
                try {
                    auData = m.getTypeOrExtensionFromId(context, sAttributeId);
                } catch (Exception exception) {

                }
                // Only an extension yields a value; a type or instance found for the id returns
                // "".
                if (null != auData) {
                    // Manage Type or Extension ?
                    IDAuExtension e = auData.IDAUEXTENSION;
                    if (null != e) {
                        if (1 == type) {
                            returnedValue = e.getName(context);
                        } else if (2 == type) {
                            // The flag is returned as the localized true or false label, not the
                            // literal word.
                            returnedValue = String.valueOf(e.isStaticAssociation(context));
                            String sTrue = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.BooleanTrue");
                            String sFalse = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.BooleanFalse");
                            if (returnedValue.equals("true")) {
                                returnedValue = sTrue;
                            } else if (returnedValue.equals("false")) {
                                returnedValue = sFalse;

                            }
                        } else if (3 == type) {
                            returnedValue = e.getIconName(context);
                        }
                    }
                }
            }
        }
        return returnedValue;
    }

}
