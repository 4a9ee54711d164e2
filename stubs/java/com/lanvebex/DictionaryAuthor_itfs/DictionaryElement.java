/* Stand-in for the dictionary library handed in by the host: one element of the loaded dictionary
 * (package, type, instance, relation, extension, attribute, uniquenesskey, magnitude, vocabulary,
 * predicate or bus), its data read from the dictionary file. Elements point at each other by id:
 * package, parent, parents, owner, scopes, type, extension, attributes, vocabulary. */
package com.lanvebex.DictionaryAuthor_itfs;

import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicAttributeItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicClassItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicInterfaceItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicPackageItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicRelationClassItf;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import matrix.db.Context;

public class DictionaryElement implements IDAuPackage, IDAuType, IDAuExtension, IDAuAttribute, IDAuUniquenessKey,
        IPLMDictionaryPublicPackageItf, IPLMDictionaryPublicClassItf, IPLMDictionaryPublicRelationClassItf,
        IPLMDictionaryPublicInterfaceItf, IPLMDictionaryPublicAttributeItf {

    final DictionaryStore store;
    final String kind;
    final String id;
    String name;
    final HashMap<String, String> props = new HashMap<String, String>();
    AttrInfos infos;

    DictionaryElement(DictionaryStore store, String kind, String id, String name) {
        this.store = store;
        this.kind = kind;
        this.id = id;
        this.name = name;
    }

    String p(String key) {
        String value = props.get(key);
        return value == null ? "" : value;
    }

    boolean flag(String key) {
        return "true".equalsIgnoreCase(p(key));
    }

    private void set(String key, String value) {
        props.put(key, value);
        store.changed();
    }

    DictionaryElement ref(String key) {
        return store.get(p(key));
    }

    ArrayList<DictionaryElement> refs(String key) {
        ArrayList<DictionaryElement> found = new ArrayList<DictionaryElement>();
        for (String refId : p(key).split(",")) {
            if (store.get(refId.trim()) != null) {
                found.add(store.get(refId.trim()));
            }
        }
        return found;
    }

    DictionaryElement pkg() {
        return ref("package");
    }

    DictionaryElement owner() {
        return ref("owner");
    }

    DictionaryElement parent() {
        return ref("parent");
    }

    /** The elements of a kind that this one holds through their key ("package" or "owner"). */
    private ArrayList owned(String ofKind, String key) {
        return store.all(ofKind, e -> e.p(key).equals(id));
    }

    /** This package and the packages it derives from. */
    private ArrayList<DictionaryElement> lineage() {
        ArrayList<DictionaryElement> packages = new ArrayList<DictionaryElement>();
        packages.add(this);
        for (DictionaryElement parent : refs("parents")) {
            packages.addAll(parent.lineage());
        }
        return packages;
    }

    private boolean visibleIn(IDAuPackage pack) {
        return pack == null || ((DictionaryElement) pack).lineage().contains(pkg());
    }

    private ArrayList firstLevel(String ofKind) {
        return store.all(ofKind, e -> e.pkg() == this && (e.parent() == null || e.parent().pkg() != this));
    }

    private ArrayList published(String ofKind) {
        return store.all(ofKind, e -> e.pkg() == this && "Yes".equals(e.p("publish")));
    }

    DAuData data() {
        DAuData data = new DAuData();
        switch (kind) {
        case "type": data.IDAUTYPE = this; break;
        case "instance": data.IDAUINSTANCE = this; break;
        case "relation": data.IDAURELATION = this; break;
        case "extension": data.IDAUEXTENSION = this; break;
        default: return null;
        }
        return data;
    }

    String translated(String key, Locale locale) {
        String value = p(key + "_" + locale.getLanguage());
        return !value.isEmpty() ? value : key.equals("name") ? name : p(key);
    }

    static ArrayList<String> names(List<DictionaryElement> elements) {
        ArrayList<String> names = new ArrayList<String>();
        for (DictionaryElement e : elements) {
            names.add(e.name);
        }
        return names;
    }

    static ArrayList<String> ids(List<DictionaryElement> elements) {
        ArrayList<String> ids = new ArrayList<String>();
        for (DictionaryElement e : elements) {
            ids.add(e.id);
        }
        return ids;
    }

    /** Instance names are listed as the instances themselves. */
    public String toString() {
        return name;
    }

    // ---- every kind

    public String getID(Context context) { return id; }
    public String getName(Context context) { return name; }
    public String getName() { return name; }
    public String getPublishStatus(Context context) { return p("publish"); }
    public String getDescription(Context context) { return p("desc"); }

    public boolean canBeModified(Context context) {
        DictionaryElement holder = kind.equals("attribute") ? owner() : pkg();
        return !"false".equals(p("modifiable")) && (holder == null || holder.canBeModified(context));
    }

    // ---- packages

    public ArrayList getDirectParents(Context context) { return refs("parents"); }
    public ArrayList getSpecializableTypes(Context context) {
        ArrayList types = owned("type", "package");
        types.addAll(owned("instance", "package"));
        return types;
    }
    public ArrayList getSpecializableExtensions(Context context) { return owned("extension", "package"); }
    public String getPrefix(Context context) { return p("prefix"); }

    public DAuData getTypeOrExtensionFromId(Context context, String elementId) {
        DictionaryElement e = store.get(elementId);
        return e != null && e.pkg() != null && lineage().contains(e.pkg()) ? e.data() : null;
    }

    public ArrayList getFirstLevelSpecializableTypes(Context context) { return firstLevel("type"); }
    public ArrayList getFirstLevelSpecializableInstances(Context context) { return firstLevel("instance"); }
    public ArrayList getFirstLevelSpecializableExtensions(Context context) { return firstLevel("extension"); }
    public String getIRPCCusto(Context context) { return p("irpc"); }

    /** The instances declared for the type or for one of its parent types. */
    public ArrayList getInstanceNamesForType(Context context, IDAuType type) {
        ArrayList<DictionaryElement> types = new ArrayList<DictionaryElement>();
        for (DictionaryElement t = (DictionaryElement) type; t != null; t = t.parent()) {
            types.add(t);
        }
        return store.all("instance", e -> types.contains(e.ref("type")) && e.visibleIn(this));
    }

    public boolean isDSModeler(Context context) { return flag("dsmodeler"); }
    public ArrayList getExtensions(Context context) { return owned("extension", "package"); }
    public ArrayList getExtensibleTypes(Context context) { return owned("type", "package"); }
    public ArrayList getExtensibleInstances(Context context) { return owned("instance", "package"); }
    public boolean isERPackage(Context context) { return flag("er"); }
    public ArrayList getPublicTypes(Context context) { return published("type"); }
    public ArrayList getPublicInstances(Context context) { return published("instance"); }
    public boolean isTopPackage(Context context) { return flag("top"); }
    public ArrayList getUniquenessKeys(Context context) { return owned("uniquenesskey", "package"); }
    public ArrayList getTypes(Context context) { return owned("type", "package"); }

    public String getPropertyValue(Context context, String property) {
        return p("IPLM.CustoPrefix".equals(property) ? "prefix" : property);
    }
    public List getClassNames(Context context) { return names(owned("type", "package")); }
    public List getRelationClassNames(Context context) { return names(owned("relation", "package")); }
    public List getInterfaceNames(Context context) { return names(owned("extension", "package")); }
    public String getCOREPrerequisite(Context context) { return p("prereq"); }

    // ---- types, instances, relations and extensions

    /** Children visible in the package: directly, or the whole subtree depth-first. */
    public ArrayList getChildren(Context context, boolean directOnly, IDAuPackage visibleIn) {
        ArrayList children = new ArrayList();
        for (DictionaryElement e : store.all(kind, e -> e.p("parent").equals(id) && e.visibleIn(visibleIn))) {
            children.add(e);
            if (!directOnly) {
                children.addAll(e.getChildren(context, false, visibleIn));
            }
        }
        return children;
    }

    public boolean hasSpecializationInSpecifiedPackage(Context context, IDAuPackage pack) {
        for (Object e : getChildren(context, false, pack)) {
            if (((DictionaryElement) e).pkg() == pack) {
                return true;
            }
        }
        return false;
    }

    public int getNatureInfos(Context context) { return p("nature").isEmpty() ? 0 : Integer.decode(p("nature")); }
    public int getNumberOfAttributes(Context context) { return getAttributes(context).size(); }
    public void setInstanceName(Context context, String value) { set("instance", value); }
    public void setIconName(Context context, String value) { set("icon", value); }
    public ArrayList getExtendingExtensions(Context context) { return store.all("extension", e -> e.refs("scopes").contains(this)); }
    public DictionaryElement getPackage(Context context) { return pkg(); }
    public String getPackageName(Context context) { return pkg().name; }
    public ArrayList getAttributes(Context context) { return owned("attribute", "owner"); }
    public List getAttributes(Context context, boolean inherited) { return getAttributes(context); }

    public IDAuAttribute getAttributeFromId(Context context, String attributeId) {
        DictionaryElement e = store.get(attributeId);
        return e != null && e.kind.equals("attribute") && e.owner() == this ? e : null;
    }

    public IDAuAttrInfos createAttrInfos(Context context, DAuAttrInfosData data) { return new AttrInfos(data); }
    public DictionaryElement getDirectParent(Context context) { return parent(); }
    public String getInstanceName(Context context, boolean inherited) { return p("instance"); }
    public String getIconName(Context context) { return p("icon"); }
    public String getCoreType(Context context) { return p("core"); }
    public boolean isAbstract(Context context) { return flag("abstract"); }

    public ArrayList getInheritedScopes(Context context) {
        ArrayList scopes = new ArrayList();
        for (DictionaryElement e = parent(); e != null; e = e.parent()) {
            scopes.addAll(e.refs("scopes"));
        }
        return scopes;
    }

    public ArrayList getScopes(Context context, boolean withInherited) {
        ArrayList scopes = refs("scopes");
        if (withInherited) {
            scopes.addAll(getInheritedScopes(context));
        }
        return scopes;
    }

    public void setStaticAssociation(Context context, boolean value) { set("static", String.valueOf(value)); }
    public boolean isStaticAssociation(Context context) { return flag("static"); }
    public boolean canBeDerivedToAddScope(Context context) { return flag("derivable"); }
    public boolean isRoot(Context context) { return parent() == null; }
    public boolean extendsEREntities(Context context) { return flag("er"); }

    // ---- attributes

    public void setName(Context context, String value) {
        name = value;
        store.changed();
    }

    public IDAuAttrInfos getAttrInfos(Context context) { return infos; }
    public boolean hasMagnitude(Context context) { return !p("magnitude").isEmpty(); }
    public boolean isVolatile(Context context) { return flag("volatile"); }

    public void setAttrInfos(Context context, IDAuAttrInfos newInfos) {
        infos = (AttrInfos) newInfos;
        infos.attribute = this;
        store.changed();
    }

    public boolean isBasic(Context context) { return flag("basic"); }
    public String getOwnerName(boolean withPackage) { return owner().name; }

    // ---- uniqueness keys

    public DictionaryElement getConstrainedExtension(Context context) { return ref("extension"); }
    public DictionaryElement getConstrainedType(Context context) { return ref("type"); }
    public ArrayList getConstrainedAttributes(Context context) { return refs("attributes"); }

    public ArrayList getConstrainableAttributes(Context context) {
        ArrayList attributes = new ArrayList();
        for (DictionaryElement constrained : new DictionaryElement[] { ref("type"), ref("extension") }) {
            if (constrained != null) {
                attributes.addAll(constrained.getAttributes(context));
            }
        }
        return attributes;
    }

    public String getUniquenessKeyID(Context context) { return id; }
    public String getUniquenessKeyName(Context context) { return name; }
    public boolean isActivated(Context context) { return flag("activated"); }
}
