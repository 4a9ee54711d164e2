/* Stand-in for the dictionary library handed in by the host: the settings of an attribute. Values
 * of an attribute with a magnitude are stored in the MKS unit and shown in the preferred one. */
package com.lanvebex.DictionaryAuthor_itfs;

import java.util.ArrayList;

import matrix.db.Context;

class AttrInfos implements IDAuAttrInfos {

    final DAuAttrInfosData d;
    DictionaryElement attribute;

    AttrInfos(DAuAttrInfosData d) {
        this.d = d;
    }

    public String getType(Context context) { return d.S_Type; }
    public String getPreferredUnit(Context context) { return d.S_PreferredUnit; }
    public String getLength(Context context) { return d.S_Length; }
    public boolean getMultiValuated(Context context) { return d.B_MultiValuated; }
    public ArrayList<String> getRange(Context context) { return new ArrayList<String>(d.L_Range); }
    public String getDefaultValue(Context context) { return d.S_DefaultValue; }
    public String getUserAccess(Context context) { return d.S_UserAccess; }
    public String get6WPredicate(Context context) { return d.S_SIXW; }
    public boolean getResetOnCloning(Context context) { return d.B_ResetOnCloning; }
    public boolean getResetOnNewVersion(Context context) { return d.B_ResetOnNewVersion; }
    public boolean get3DXMLExposed(Context context) { return d.B_3DXMLExposed; }
    public boolean getV6Exportable(Context context) { return d.B_V6Exportable; }
    public boolean getIndexation(Context context) { return d.B_Indexation; }
    public String getMagnitude(Context context) { return attribute == null ? "" : attribute.p("magnitude"); }
    public boolean isVolatile(Context context) { return attribute != null && attribute.flag("volatile"); }

    public String getMKSValue(Context context, String value) {
        return String.valueOf(Double.parseDouble(value) * attribute.store.unitFactor(getMagnitude(context), d.S_PreferredUnit));
    }

    public String getVisualDefaultValue(Context context) {
        return visual(d.S_DefaultValue);
    }

    public ArrayList<String> getVisualRange(Context context) {
        ArrayList<String> range = new ArrayList<String>();
        for (Object value : d.L_Range) {
            range.add(visual((String) value));
        }
        return range;
    }

    /** "0.5" kilograms in grams shows as "500(g)". */
    private String visual(String value) {
        if (getMagnitude(null).isEmpty() || value.isEmpty() || d.S_PreferredUnit.isEmpty()) {
            return value;
        }
        double factor = attribute.store.unitFactor(getMagnitude(null), d.S_PreferredUnit);
        return DAuUtilities.shortenRealValues(String.valueOf(Double.parseDouble(value) / factor)) + "(" + d.S_PreferredUnit + ")";
    }
}
