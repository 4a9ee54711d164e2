/* Stand-in for the host platform's data dictionary and database: the dictionary is loaded from a
 * text file (one element a line: kind|id|name|key=value|..., # starts a comment) and kept in
 * memory with the string resource pages; edits bump the admin version. It serves the manager
 * (IDAuManager), the public view (IPLMDictionaryPublicItf), the 6W vocabulary (IVocabularyAccess)
 * and the MQL commands the program sends. */
package com.lanvebex.DictionaryAuthor_itfs;

import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicClassItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicInterfaceItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicPackageItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicRelationClassItf;
import com.lanvebex.ontology_itfs.OntoException;
import com.lanvebex.vocabulary_itfs.IVocabularyAccess;
import com.matrixone.apps.domain.util.FrameworkException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.function.Predicate;

import matrix.db.Context;

public class DictionaryStore implements IDAuManager, IPLMDictionaryPublicItf, IVocabularyAccess {

    private static DictionaryStore current;

    final LinkedHashMap<String, DictionaryElement> elements = new LinkedHashMap<String, DictionaryElement>();
    private final HashMap<String, String> pages = new HashMap<String, String>();
    private int adminVersion = 1;

    public static DictionaryStore current() {
        if (current == null) {
            throw new IllegalStateException("No dictionary loaded");
        }
        return current;
    }

    public static DictionaryStore load(String path) throws IOException {
        DictionaryStore store = new DictionaryStore();
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\\|");
            DictionaryElement e = new DictionaryElement(store, fields[0].trim(), fields[1].trim(), fields[2].trim());
            for (int i = 3; i < fields.length; i++) {
                int eq = fields[i].indexOf('=');
                e.props.put(fields[i].substring(0, eq).trim(), fields[i].substring(eq + 1).trim());
            }
            if (e.kind.equals("attribute")) {
                DAuAttrInfosData d = new DAuAttrInfosData();
                d.S_Type = e.p("type");
                d.S_PreferredUnit = e.p("unit");
                d.S_Length = e.p("length");
                d.S_DefaultValue = e.p("default");
                d.S_UserAccess = e.p("access");
                d.S_SIXW = e.p("sixw");
                d.B_ResetOnCloning = e.flag("cloning");
                d.B_ResetOnNewVersion = e.flag("newversion");
                d.B_MultiValuated = e.flag("multi");
                d.B_3DXMLExposed = e.flag("3dxml");
                d.B_V6Exportable = e.flag("v6");
                d.B_Indexation = e.flag("indexation");
                if (!e.p("range").isEmpty()) {
                    d.L_Range.addAll(Arrays.asList(e.p("range").split(",")));
                }
                e.infos = new AttrInfos(d);
                e.infos.attribute = e;
            }
            store.elements.put(e.id, e);
        }
        current = store;
        return store;
    }

    void changed() {
        adminVersion++;
    }

    DictionaryElement get(String id) {
        return id == null ? null : elements.get(id);
    }

    private DictionaryElement get(String id, String kind) {
        DictionaryElement e = get(id);
        return e != null && e.kind.equals(kind) ? e : null;
    }

    ArrayList<DictionaryElement> all(String kind, Predicate<DictionaryElement> filter) {
        ArrayList<DictionaryElement> found = new ArrayList<DictionaryElement>();
        for (DictionaryElement e : elements.values()) {
            if (e.kind.equals(kind) && filter.test(e)) {
                found.add(e);
            }
        }
        return found;
    }

    /** The element of a kind with that name; with the custo prefix, first one named prefix + name. */
    DictionaryElement named(String kind, String name, boolean withCustoPrefix) {
        for (DictionaryElement e : elements.values()) {
            if (e.kind.equals(kind) && withCustoPrefix && e.pkg() != null && !e.pkg().p("prefix").isEmpty()
                    && e.name.equals(e.pkg().p("prefix") + name)) {
                return e;
            }
        }
        for (DictionaryElement e : elements.values()) {
            if (e.kind.equals(kind) && e.name.equals(name)) {
                return e;
            }
        }
        return null;
    }

    /** The "unit:factor" entries of a magnitude; none for an unknown magnitude. */
    private String[] units(String magnitude) {
        DictionaryElement m = named("magnitude", magnitude, false);
        return m == null ? new String[0] : m.p("units").split(",");
    }

    /** Factor from a unit of the magnitude to its MKS unit ("units=m:1,mm:0.001"); 1 for an unknown unit. */
    double unitFactor(String magnitude, String unit) {
        for (String u : units(magnitude)) {
            if (u.startsWith(unit + ":")) {
                return Double.parseDouble(u.substring(unit.length() + 1));
            }
        }
        return 1;
    }

    // ---- IDAuManager

    public ArrayList getSpecializationPackages(Context context, Object filter) {
        return all("package", e -> e.flag("specialization"));
    }

    public ArrayList getDeploymentPackages(Context context) {
        return all("package", e -> e.flag("deployment"));
    }

    public ArrayList getDeploymentPackages(Context context, boolean withDSPackages) {
        return all("package", e -> e.flag("deployment") && (withDSPackages || e.flag("custom")));
    }

    public ArrayList getSpecializablePackages(Context context) {
        return all("package", e -> e.flag("specializable"));
    }

    public ArrayList getSpecializablePackages(Context context, boolean irpc) {
        return all("package", e -> e.flag("specializable") && "TRUE".equals(e.p("irpc")) == irpc);
    }

    public ArrayList<String> getSpecializationPackagePrefixes(Context context) {
        return prefixes(getSpecializationPackages(context, null));
    }

    public ArrayList<String> getDeploymentPackagePrefixes(Context context) {
        return prefixes(getDeploymentPackages(context));
    }

    private static ArrayList<String> prefixes(ArrayList<DictionaryElement> packages) {
        ArrayList<String> prefixes = new ArrayList<String>();
        for (DictionaryElement e : packages) {
            if (!e.p("prefix").isEmpty() && !prefixes.contains(e.p("prefix"))) {
                prefixes.add(e.p("prefix"));
            }
        }
        return prefixes;
    }

    public IDAuPackage getPackageFromId(Context context, String id) {
        return get(id, "package");
    }

    public DAuData getTypeOrExtensionFromId(Context context, String id) throws OntoException {
        DictionaryElement e = get(id);
        if (e != null && (e.kind.equals("package") || e.kind.equals("uniquenesskey"))) {
            throw new OntoException(id + " is the id of a " + e.kind + ", not of a type or an extension");
        }
        return e == null ? null : e.data();
    }

    public IDAuUniquenessKey getUniquenessKeyFromId(Context context, String id) {
        return get(id, "uniquenesskey");
    }

    public IDAuAttribute getAttributeFromId(Context context, String id) {
        return get(id, "attribute");
    }

    public ArrayList<String> getMagnitudes(Context context) {
        return DictionaryElement.names(all("magnitude", e -> true));
    }

    public ArrayList<String> getMagnitudeUnits(Context context, String magnitude) {
        ArrayList<String> units = new ArrayList<String>();
        for (String u : units(magnitude)) {
            units.add(u.substring(0, u.indexOf(':')));
        }
        return units;
    }

    public ArrayList<IDAuPackage> getDSPublicPackages(Context context) {
        return (ArrayList) all("package", e -> e.flag("dspublic"));
    }

    public ArrayList<IDAuPackage> getDSPublicPackages(Context context, boolean withinNonER) {
        return (ArrayList) all("package", e -> e.flag("dspublic") && e.flag("er") != withinNonER);
    }

    // ---- IPLMDictionaryPublicItf

    public IPLMDictionaryPublicPackageItf getPackage(Context context, String name) {
        return named("package", name, false);
    }

    public IPLMDictionaryPublicClassItf getClass(Context context, String name, boolean withCustoPrefix) {
        return named("type", name, withCustoPrefix);
    }

    public IPLMDictionaryPublicRelationClassItf getRelationClass(Context context, String name, boolean withCustoPrefix) {
        return named("relation", name, withCustoPrefix);
    }

    public IPLMDictionaryPublicInterfaceItf getInterface(Context context, String name, boolean withCustoPrefix) {
        return named("extension", name, withCustoPrefix);
    }

    // ---- IVocabularyAccess

    public ArrayList<String> getVocabularyLists(Context context) {
        return DictionaryElement.ids(all("vocabulary", e -> true));
    }

    public ArrayList<String> getVocabularyValues(Context context, String listId) {
        return DictionaryElement.ids(all("predicate", e -> e.p("vocabulary").equals(listId)));
    }

    public String getNLSForValue(Context context, String id, String defaultValue, Locale locale) {
        DictionaryElement e = get(id);
        return e == null ? defaultValue : e.translated("name", locale);
    }

    public String getNLSDescriptionForValue(Context context, String id, Locale locale) {
        DictionaryElement e = get(id);
        return e == null ? "" : e.translated("desc", locale);
    }

    // ---- MQL

    public String pageContent(String pageName) {
        return pages.get(pageName);
    }

    public String mql(String command, String... args) throws FrameworkException {
        switch (command) {
        case "version admin;":
            return "admin=" + adminVersion;
        case "temp query bus $1 $2 $3 where $4 select $5 dump $6": {
            // the concept an attribute is bound to by its OntoDomain relationship is its owner
            DictionaryElement attribute = get(args[3].replace("relationship[OntoDomain].from.id==", ""), "attribute");
            if (!"OntoNamedConcept".equals(args[0]) || attribute == null) {
                return "";
            }
            DictionaryElement owner = attribute.owner();
            return String.join(args[5], args[0], owner.name, "-", owner.id);
        }
        case "mod bus $1 add interface $2": {
            DictionaryElement bus = get(args[0], "bus");
            if (bus == null || named("extension", args[1], false) == null) {
                throw new FrameworkException("mod bus " + args[0] + " add interface " + args[1] + ": no such business object or interface");
            }
            bus.props.put("interfaces", bus.p("interfaces").isEmpty() ? args[1] : bus.p("interfaces") + "," + args[1]);
            return "";
        }
        case "print type $1 select derived dump": {
            DictionaryElement type = named("type", args[0], false);
            if (type == null) {
                throw new FrameworkException("print type " + args[0] + ": type does not exist");
            }
            return type.parent() == null ? "" : type.parent().name;
        }
        case "list package $1 where '$2';": {
            StringBuilder names = new StringBuilder();
            for (DictionaryElement e : all("package", e -> e.name.matches(args[0].replace("*", ".*")) && where(e, args[1]))) {
                names.append(names.length() == 0 ? "" : "\n").append(e.name);
            }
            return names.toString();
        }
        case "add page $1;":
            pages.putIfAbsent(args[0], "");
            return "";
        case "list page $1":
            return pages.containsKey(args[0]) ? args[0] : "";
        case "print page $1 select content dump":
        case "modify page $1 content '$2';":
            if (!pages.containsKey(args[0])) {
                throw new FrameworkException("page " + args[0] + " does not exist");
            }
            if (args.length > 1) {
                pages.put(args[0], args[1]);
            }
            return args.length > 1 ? "" : pages.get(args[0]);
        default:
            throw new FrameworkException("MQL command not served by the stand-in host: " + command);
        }
    }

    /** A where clause "a==x && (b==y || c==z)" on a package's data: custom, property[Name].value. */
    private static boolean where(DictionaryElement e, String clause) {
        for (String conjunct : clause.split("&&")) {
            boolean any = false;
            for (String term : conjunct.replaceAll("[()]", "").split("\\|\\|")) {
                String[] sides = term.split("==");
                String key = sides[0].trim().replaceAll("property\\[(\\w+)\\]\\.value", "$1").toLowerCase();
                any |= e.p(key).equalsIgnoreCase(sides[1].trim().replace("\"", ""));
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }
}
