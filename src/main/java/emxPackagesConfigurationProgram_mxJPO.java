import com.lanvebex.DictionaryAuthor_itfs.DAuData;
import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import com.lanvebex.DictionaryAuthor_itfs.IDAuExtension;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.DictionaryAuthor_itfs.IDAuPackage;
import com.lanvebex.DictionaryAuthor_itfs.IDAuType;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.framework.ui.ProgramCallable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;
import matrix.util.StringList;

/**
 * The <code>emxPackagesConfigurationProgram</code> class represents the type JPO
 */
public class emxPackagesConfigurationProgram_mxJPO {

	private static String resourcesFile = "emxDataSpecializationStringResource";

    /**
     * Constructs a new emxPackagesConfigurationProgram JPO object.
     * 
     * @param context
     *            the eMatrix Context object
     * @param args
     *            holds no arguments
     * @throws Exception
     *             if the operation fails
     */
    public emxPackagesConfigurationProgram_mxJPO(Context context, String[] args) throws Exception {
    }

/**
 * Writes every entry of the map to standard output, descending into nested HashMaps. Values that
 * are Locales, null, or neither map nor string-like are skipped. Keys are cast to String.
 */
@SuppressWarnings("unchecked")
public static void printMap(HashMap inputMap)
		throws Exception
{
    System.out.println("DBG - printMap - entree - "+ inputMap.toString());
    Iterator iterateur = inputMap.entrySet().iterator();
    if (null != iterateur) {
    	while (iterateur.hasNext()) {
    		Map.Entry<String, Object> pairMN = (Map.Entry) iterateur.next();
	        if (null != pairMN) {
	        	Object valeur = pairMN.getValue();
	        	if (null != valeur) {
	        		Class valeurClass = valeur.getClass();
			        if (null != valeurClass) {
			        	String valeurClassStr = valeurClass.toString();
			        	// Types are matched by substring of the class name, so LinkedHashMap is
			        	// also treated as a nested map. matrix.util.StringList falls under the
			        	// "String" branch and then under "List".
			        	if (valeurClassStr.contains("HashMap")) {
			        		printMap((HashMap)pairMN.getValue());
			        	}
			        	else if(valeurClassStr.contains("Locale")) {
			        		// Il n'y a rien a faire
			        	}
			        	else if(valeurClassStr.contains("String")) {
			        		// The array test has to come before the "List" test, because a
			        		// String[] class name contains "String" but not "List".
			        		if(valeurClassStr.contains("[")) {
			        			String strTab[] = ((String[])pairMN.getValue());
			        			int nbStr = strTab.length;
			        			String key = (String) pairMN.getKey();
	
			        			String valStr = "";
			        			for (int i = 0; i < nbStr; i++) {
			        				valStr = valStr.concat(strTab[i]+" ");
			        			}
			        			System.out.println("DBG "+key+" = "+valStr);
			        		}
			        		else if (valeurClassStr.contains("List")) {
			        			StringList strTab = (StringList)pairMN.getValue();
			        			int nbStr = strTab.size();
			        			String key = (String) pairMN.getKey();
	
			        			String valStr = "";
			        			for (int i = 0; i < nbStr; i++) {
			        				valStr = valStr.concat(strTab.get(i)+" ");
			        			}
			        			System.out.println("DBG "+key+" = "+valStr);
			        		}
			        		else {
			        			String key = (String) pairMN.getKey();
			        			String valStr = (String) pairMN.getValue();
			        			System.out.println("DBG "+key+" = "+valStr);
			        		}
			        	}
			        }
	        	}
	        }
        }
    }
    System.out.println("DBG - printMap - sortie");
}

/**
 * Depth-first search for the first key equal to inParam, descending into nested HashMaps as they
 * are met. Array and StringList values are joined with single spaces and trimmed, so {"a","b"}
 * gives "a b". Returns "" when no key matches.
 */
public static String getMapParam(HashMap inputMap, String inParam)
		throws Exception
{
    String retour = "";

    Iterator iterateur = inputMap.entrySet().iterator();
    if (null != iterateur) {
    	while (iterateur.hasNext()) {
    		Map.Entry<String, Object> pairMN = (Map.Entry) iterateur.next();
	        if (null != pairMN) {
	        	Object valeur = pairMN.getValue();
	        	if (null != valeur) {
	        	Class valeurClass = valeur.getClass();
			        if (null != valeurClass) {
			        	String valeurClassStr = valeurClass.toString();
			        	if (valeurClassStr.contains("HashMap")) {
			        		retour = getMapParam((HashMap)pairMN.getValue(), inParam);
			        	}
			        	// A nested map that yields a non-empty value ends the search. An empty
			        	// result from that map lets iteration continue with the remaining entries.
			        	if ( (!"".equals(retour)) && (null != retour)) {
			        		// on a trouve le parametre : on sort
			        		return retour;
			        	}
			        	if(valeurClassStr.contains("String")) {
			        		if(valeurClassStr.contains("[")) {
			        			String strTab[] = ((String[])pairMN.getValue());
			        			int nbStr = strTab.length;
			        			String key = (String) pairMN.getKey();
	
			        			String valStr = "";
			        			for (int i = 0; i < nbStr; i++) {
			        				valStr = valStr.concat(strTab[i]+" ");
			        			}
			        			// A matching key whose value is blank still returns "" at once,
			        			// which ends the search.
			        			if (key.equals(inParam)) {
			        				return valStr.trim();
			        			}
			        		}
			        		else if (valeurClassStr.contains("List")) {
			        			StringList strTab = (StringList)pairMN.getValue();
			        			int nbStr = strTab.size();
			        			String key = (String) pairMN.getKey();
	
			        			String valStr = "";
			        			for (int i = 0; i < nbStr; i++) {
			        				valStr = valStr.concat(strTab.get(i)+" ");
			        			}
			        			if (key.equals(inParam)) {
			        				return valStr.trim();
			        			}
			        		}
			        		else {
			        			String key = (String) pairMN.getKey();
			        			String valStr = (String) pairMN.getValue();
			        			if (key.equals(inParam)) {
			        				return valStr.trim();
			        			}
			        		}
			        	}
			        }
	        	}
        	}
        }
    }
    return retour;
}

/**
 * Collects values into listToFill instead of returning the first match. With followString true, a
 * key matches when it contains inParam, and duplicate values are not added twice. With false, the
 * key must equal inParam, and every match is appended, duplicates included.
 */
public static void getMapParam(HashMap inputMap, String inParam, boolean followString, List<String> listToFill)
		throws Exception
{
    String retour = "";
    Iterator iterateur = inputMap.entrySet().iterator();
    if (null != iterateur) {
    	while (iterateur.hasNext()) {
    		Map.Entry<String, Object> pairMN = (Map.Entry)iterateur.next();
	        if (null != pairMN) {
	        	Object valeur = pairMN.getValue();
	        	if (null != valeur) {
	        	Class valeurClass = valeur.getClass();
			        if (null != valeurClass) {
			        	String valeurClassStr = valeurClass.toString();
			        	// Both branches recurse with the same followString, so nested maps follow
			        	// the same matching rule as the top level.
			        	if (  valeurClassStr.contains("HashMap")   &&   followString  ) {
			        		getMapParam((HashMap)pairMN.getValue(), inParam, true, listToFill);
			        	} else if ( valeurClassStr.contains("HashMap")   &&   !followString  ) {
			        		getMapParam((HashMap)pairMN.getValue(), inParam, false, listToFill);
			        	}  else if(valeurClassStr.contains("String")) {
			        		if(valeurClassStr.contains("[")) {
			        			String strTab[] = ((String[])pairMN.getValue());
			        			int nbStr = strTab.length;
			        			String key = (String) pairMN.getKey();
	
			        			String valStr = "";
			        			for (int i = 0; i < nbStr; i++) {
			        				valStr = valStr.concat(strTab[i]+" ");
			        			}
			        			// Substring matching means inParam "Attr" also picks up keys like
			        			// "newAttrValue".
			        			if (followString) { // dans ce cas on cherche selon un chaine pouvant se trouver au milieu de la clef contenant le parametre value
			        				if (key.contains(inParam)) {
			        					String tmpStr = valStr.trim();
			        					if (!(listToFill.contains(tmpStr))) {
			        						listToFill.add(tmpStr);
			        					}
			       					}
			        			}
			        			else {
			        				if (key.equals(inParam)) {
			        					retour = valStr.trim();
			        					listToFill.add(retour);
			        				}
			        			}
			        		}
			        		else if (valeurClassStr.contains("List")) {
			        			StringList strTab = (StringList)pairMN.getValue();
			        			int nbStr = strTab.size();
			        			String key = (String) pairMN.getKey();
	
			        			String valStr = "";
			        			for (int i = 0; i < nbStr; i++) {
			        				valStr = valStr.concat(strTab.get(i)+" ");
			        			}
			        			if (followString) { // dans ce cas on cherche selon un chaine pouvant se trouver au milieu de la clef contenant le parametre value
			        				if (key.contains(inParam)) {
			        					String tmpStr = valStr.trim();
			        					if (!(listToFill.contains(tmpStr))) {
			        						listToFill.add(tmpStr);
			        					}
			       					}
			        			}
			        			else {
			        				if (key.equals(inParam)) {
			        					retour = valStr.trim();
			        					listToFill.add(retour);
			        				}
			        			}
			        		}
			        		else {
			        			String key = (String) pairMN.getKey();
			        			String valStr = (String) pairMN.getValue();
			        			if (followString) { // dans ce cas on cherche selon un chaine pouvant se trouver au milieu de la clef contenant le parametre value
			        				if (key.contains(inParam)) {
			        					String tmpStr = valStr.trim();
			        					if (!(listToFill.contains(tmpStr))) {
			        						listToFill.add(tmpStr);
			        					}
			       					}
			        			}
			        			else {
			        				if (key.equals(inParam)) {
			        					retour = valStr.trim();
			        					listToFill.add(retour);
			        				}
			        			}
			        		}
			        	}
			        }
	        	}
        	}
        }
    }
    if (followString) {
    	for (String j : listToFill) {
    		retour = retour+j+",";
    	}
    }
}

    /**
     * Retrieves list of specialization packages
     * 
     * @param context
     *            the eMatrix Context object
     * @param args
     *            holds no arguments
     * @return MapList containing id's and names of all specialization packages
     * @throws Exception
     *             if the operation fails
     */
    @ProgramCallable
    public static MapList getSpecializedPackages(Context context, String[] args) throws Exception {
        MapList ml = new MapList();
        HashMap<String, String> packages;

        IDAuManager manager = getDAuManager(context);

        if (null != manager) {
            String strID;
            // The null argument is passed straight to the manager. Each row map gets the keys "id"
            // and "name", and getPackageInformation reads "id" back from these rows.
            ArrayList listSpePackages = manager.getSpecializationPackages(context, null);
            if (null != listSpePackages) {
                Iterator it = listSpePackages.iterator();
                if (null != it) {
                    while (it.hasNext()) {
                        IDAuPackage idap = (IDAuPackage) it.next();
                        if (null != idap) {
                            strID = idap.getID(context);
                            // Packages with an empty ID are left out, so the MapList can be
                            // shorter than the manager's list.
                            if (!strID.isEmpty()) {
                                packages = new HashMap();
                                packages.put("id", strID);
                                packages.put("name", idap.getName(context));
                                ml.add(packages);
                            }
                        }
                    }
                }
            }
        }
        return ml;
    }

    /**
     * Retrieves list of deployment packages
     * 
     * @param context
     *            the eMatrix Context object
     * @param args
     *            holds no arguments
     * @return MapList containing id's and names of all deployment packages
     * @throws Exception
     *             if the operation fails
     */
    @ProgramCallable
    public static MapList getDeploymentPackages(Context context, String[] args) throws Exception {
        MapList ml = new MapList();
        HashMap<String, String> packages;

        IDAuManager manager = getDAuManager(context);

        if (null != manager) {
            String strID;
            // Same row shape as the specialization list: "id" and "name" per package, with empty
            // IDs skipped.
            ArrayList listDepPackage = manager.getDeploymentPackages(context);
            if (null != listDepPackage) {
                Iterator it = listDepPackage.iterator();
                if (null != it) {
                    while (it.hasNext()) {
                        IDAuPackage idap = (IDAuPackage) it.next();
                        if (null != idap) {
                            strID = idap.getID(context);
                            if (!strID.isEmpty()) {
                                packages = new HashMap();
                                packages.put("id", strID);
                                packages.put("name", idap.getName(context));
                                ml.add(packages);
                            }
                        }
                    }
                }
            }
        }
        return ml;
    }

    /**
     * Function to get selected package information
     * 
     * @param context
     *            the eMatrix Context object
     * @param args
     *            holds the Map for package id and requested column type
     * @return Vector which can have: PackageName / Parent Package / Publication Status / Summary of information content / Package Description / Prefix
     * @throws Exception
     *             if the operation fails
     */

    private static Vector<String> getPackageInformation(Context context, String[] args, int infoType) throws Exception {
        String strPackageID;

        Vector<String> vecPackageInfo = new Vector<String>();

        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        MapList objectList = (MapList) programMap.get("objectList");
        HashMap packagesMap;
        // A missing or empty objectList returns an empty Vector without asking for the manager.
        if (objectList != null && objectList.size() != 0) {

            IDAuManager manager = getDAuManager(context);
            if (null != manager) {
                Iterator itObject = objectList.iterator();
                while (itObject.hasNext()) {
                    packagesMap = (HashMap) itObject.next();
                    if (null != packagesMap) {
                        strPackageID = (String) packagesMap.get("id");
                        if ((null != strPackageID) && !strPackageID.isEmpty()) {
                            // Récupération du package courant
                            IDAuPackage ParentPackage = manager.getPackageFromId(context, strPackageID);
                            if (null != ParentPackage) {
                                if (1 == infoType) { // PackageName
                                    vecPackageInfo.addElement(ParentPackage.getName(context));
                                } else if (2 == infoType) { // Parent Package
                                    ArrayList listParentPackages = ParentPackage.getDirectParents(context);
                                    IDAuPackage pere = null;
                                    if (listParentPackages != null) {
                                        int nbpere = listParentPackages.size();
                                        // No parent gives an empty cell. Several parents throw,
                                        // which aborts the whole column and not just that row.
                                        if (nbpere > 0) {
                                            // Un seul parent est attendu : plusieurs parents levent une exception
                                            if (nbpere == 1) {
                                                pere = (IDAuPackage) listParentPackages.get(0);
                                            } else {
                                                throw new Exception("getPackageInformation:  Package modified outside of Custo tool and contains multiple parents.");
                                            }
                                        }
                                    }
                                    if (null != pere) {
                                        String pereName = pere.getName(context);
                                        if ((null != pereName) && !pereName.isEmpty()) {
                                            vecPackageInfo.addElement(pereName);
                                        } else {
                                            vecPackageInfo.addElement("");
                                        }
                                    } else {
                                        vecPackageInfo.addElement("");
                                    }
                                } else if (3 == infoType) { // Publication Status
                                    String strPubStatus = ParentPackage.getPublishStatus(context);
                                    
                                    // Only "Yes", "No" and "Partial" are replaced by localized
                                    // labels. Any other status text is shown unchanged.
                                    if (strPubStatus.equals("Yes")) {
                                    	strPubStatus = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Yes");
                                    } else if (strPubStatus.equals("No")) {
                                    	strPubStatus = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.No");
                                    } else if (strPubStatus.equals("Partial")) {
                                    	strPubStatus = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Partial");
                                    } 
                                    
                                    vecPackageInfo.addElement(strPubStatus);
                                } else if (4 == infoType) { // Summary of information content
                                    // Builds "types / extensions" from the two counts. For
                                    // example, 3 specializable types and no extensions give "3 /
                                    // 0". A null or empty list counts as "0".
                                    String __pkgStrInfo = "";
                                    String none = "0";

                                    // Types
                                    int _nbType = 0;
                                    String _nbTypeStr = none;
                                    ArrayList _types = ParentPackage.getSpecializableTypes(context);
                                    if (null != _types) {
                                        _nbType = _types.size();
                                        if (_nbType > 0) {
                                            _nbTypeStr = String.valueOf(_nbType);
                                        }
                                    }
                                    __pkgStrInfo = _nbTypeStr.concat(" / ");

                                    // Extensions
                                    int _nbExt = 0;
                                    String _nbExtStr = none;
                                    ArrayList _exts = ParentPackage.getSpecializableExtensions(context);
                                    if (null != _exts) {
                                        _nbExt = _exts.size();
                                        if (_nbExt > 0) {
                                            _nbExtStr = String.valueOf(_nbExt);
                                        }
                                    }
                                    __pkgStrInfo = __pkgStrInfo.concat(_nbExtStr);

                                    vecPackageInfo.addElement(__pkgStrInfo);
                                } else if (5 == infoType) { // Package Description
                                    vecPackageInfo.addElement(ParentPackage.getDescription(context));
                                } else if (6 == infoType) { // Prefix
                                    vecPackageInfo.addElement(ParentPackage.getPrefix(context));
                                }
                            } else {
                                System.out.println("DBG - echec lors de la recup du package");
                            }
                        } else {
                            System.out.println("DBG - echec sur l'ID du package");
                        }
                    }
                }
            }
        }
        return vecPackageInfo;
    }

    public static Vector<String> getPackageName(Context context, String[] args) throws Exception {
        return getPackageInformation(context, args, 1);
    }

    public static Vector<String> getParentPackage(Context context, String[] args) throws Exception {
        return getPackageInformation(context, args, 2);
    }

    public static Vector<String> getPackagePublicationStatus(Context context, String[] args) throws Exception {
        return getPackageInformation(context, args, 3);
    }

    public static Vector<String> getPackageComment(Context context, String[] args) throws Exception {
        return getPackageInformation(context, args, 5);
    }

    public static Vector<String> getPackagePrefix(Context context, String[] args) throws Exception {
        return getPackageInformation(context, args, 6);
    }

    /**
     * Retrieves list of customizable packages
     * 
     * @param context
     *            the eMatrix Context object
     * @param args
     *            holds no arguments
     * @return MapList containing id's and names of all customizable packages
     * @throws Exception
     *             if the operation fails
     */
    @ProgramCallable
    public static MapList getCustomizablePackages(Context context, String[] args) throws Exception {
        MapList ml = new MapList();
        HashMap<String, String> packages;

        IDAuManager manager = getDAuManager(context);
        // The change status is stored in the context before the package list is read, and only
        // when a manager is available.
        if (null != manager) {
            // returns true if admin changed in Matrix since last time
            context.setCustomData("AdminHasChanged", getIndexChangeStatus(context, args));

            String strID;
            // Rows carry "id" and "name", the same as the other package lists. Packages with an
            // empty ID are skipped.
            ArrayList listCustoPackages = manager.getSpecializablePackages(context);
            if (null != listCustoPackages) {
                Iterator it = listCustoPackages.iterator();
                if (null != it) {
                    while (it.hasNext()) {
                        IDAuPackage idap = (IDAuPackage) it.next();
                        if (null != idap) {
                            strID = idap.getID(context);
                            if (!strID.isEmpty()) {
                                packages = new HashMap();
                                packages.put("id", strID);
                                packages.put("name", idap.getName(context));
                                ml.add(packages);
                            }
                        }
                    }
                }
            }
        }
        return ml;
    }

    /**
     * This method returns a StringList containing all prefixes for either specialization packages or deployment packages depending upon the index parameter (SPECIALIZATION=0, DEPLOYMENT=1)
     * 
     * @see IDAuManager
     * @param context
     *            the eMatrix Context object
     * @param index
     * @return StringList of all prefixes
     * @throws Exception
     *             if the operation fails
     */
    public static StringList getPackagePrefixes(Context context, int index) throws Exception {
        StringList sl = new StringList();
        IDAuManager manager = getDAuManager(context);
        if (null != manager) {
            if (index == 0) {
                sl.addAll(manager.getSpecializationPackagePrefixes(context));
            } else if (index == 1) {
                sl.addAll(manager.getDeploymentPackagePrefixes(context));
            }
        }
        return sl;
    }

    /**
     * Returns an HTML SELECT containing a list of Specialization Package Prefixes
     * 
     * @param context
     *            the eMatrix Context object
     * @param args
     *            holds no arguments
     * @return String containing HTML needed for prefix SELECT
     * @throws Exception
     *             if the operation fails
     */
    public static String getSpecializationPackagePrefixAreas(Context context, String[] args) throws Exception {
        return getPackagePrefixHTML(context, 0);
    }

    /**
     * Returns an HTML SELECT containing a list of Deployment Package Prefixes
     * 
     * @param context
     *            the eMatrix Context object
     * @param args
     *            holds no arguments
     * @return String containing HTML needed for prefix SELECT
     * @throws Exception
     *             if the operation fails
     */
    public static String getDeploymentPackagePrefixAreas(Context context, String[] args) throws Exception {
        return getPackagePrefixHTML(context, 1);
    }

    /**
     * Retrieves a sorted list of prefixes and returns an HTML Select for it.
     * 
     * @param context
     *            the eMatrix Context object
     * @param index
     * @return String containing HTML needed for prefix SELECT
     * @throws Exception
     *             if the operation fails
     */
    public static String getPackagePrefixHTML(Context context, int index) throws Exception {

        String strAttrMenu = "";
        StringList sl = new StringList();
        
        // Both branches make the same call. Any index other than 0 or 1 keeps the empty list, so
        // the select then holds only the "new prefix" option.
        if (index == 0) {
            sl = getPackagePrefixes(context, index);
        } else if (index == 1) {
            sl = getPackagePrefixes(context, index);
        }
        // Sorting happens before the HTML is built, so the options appear in StringList sort
        // order.
        sl.sort();

        StringBuffer sbList = new StringBuffer();
        String newDataName = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.PackageEnterNewPrefix");

        // The onchange handler depends on the "enter new prefix" option being at index 0. Choosing
        // it re-enables and focuses the newPrefix field, while any real prefix clears and disables
        // that field. The field is named "newPrefix" to match it.
        sbList.append("<select name=\"prefix\" onchange=\"if(this.selectedIndex>0){this.form.newPrefix.value='';this.form.newPrefix.disabled=true;}else{this.form.newPrefix.disabled=false;this.form.newPrefix.focus();}\">");
        // This option must stay first for the selectedIndex test above to work.
        sbList.append("<option value=\"" + newDataName + "\">" + newDataName + "</option>");

        String strPrefix;
        for (int i = 0; i < sl.size(); i++) {
            strPrefix = (String) sl.get(i);
            // Null or empty prefixes get no option.
            if (strPrefix != null && !strPrefix.isEmpty())
                sbList.append("<option value=\"" + strPrefix + "\">" + strPrefix + "</option>");
        }

        sbList.append("</select>");

        sbList.append("<input type=\"text\" name=\"newPrefix\" value=\"\" >");

        return sbList.toString();
    }

    /**
     * Retrieves the root information for the selected package, and returns objects in a Maplist
     * 
     * @param context
     *            the eMatrix Context object
     * @param args
     *            holds the map for packageid and portalcommand.
     * @return MapList containing map for TypeID, Name, and level info for the custography root tree.
     * @throws Exception
     *             if the operation fails
     */
    @ProgramCallable
    public static MapList getRoots(Context context, String[] args) throws Exception {
        MapList ml = new MapList();
        HashMap programMap = (HashMap) JPO.unpackArgs(args);

        String strPackageID = (String) programMap.get("objectId");
        String strRoot = (String) programMap.get("portalCmdName");

        // Which tree is built depends on the portal command name. Any other command, or a missing
        // objectId, returns an empty MapList.
        int iRoot = 0; // 0 for types, 1 for extensions

        if (null != strPackageID && !strPackageID.isEmpty() && null != strRoot && !strRoot.isEmpty()) {
            if (strRoot.equals("PackageConfigTypesCmd")) {
                iRoot = 0;
                ml = getRootsFromCustoPackage(context, strPackageID, iRoot);
            } else if (strRoot.equals("PackageConfigExtsCmd")) {
                iRoot = 1;
                ml = getRootsFromCustoPackage(context, strPackageID, iRoot);
            }
        }
        return ml;
    }

    /**
     * Retrieves the child information for the selected package and type or extension, and returns objects in a Maplist
     * 
     * @param context
     *            the eMatrix Context object
     * @param args
     *            holds the map for parent id, package id, and expand level info.
     * @return MapList containing map for TypeID, Name, and level info for the custography root tree.
     * @throws Exception
     *             if the operation fails
     */
    @ProgramCallable
    public static MapList getChildren(Context context, String[] args) throws Exception {
        MapList ml = new MapList();
        HashMap programMap = (HashMap) JPO.unpackArgs(args);

        String strObjectId = (String) programMap.get("objectId");
        String strPackageId = (String) programMap.get("parentOID");
        String strExpandLevel = (String) programMap.get("expandLevel");

        // A missing expandLevel is treated as "1", which lists only the direct children in the
        // else branch below.
        if (strExpandLevel == null) {
            strExpandLevel = "1";
        }

        if (null != strPackageId && !strPackageId.isEmpty()) {
            IDAuManager manager = getDAuManager(context);

            if (null != manager) {
                IDAuPackage custoPackage = manager.getPackageFromId(context, strPackageId);
                if (null != custoPackage && null != strObjectId && !strObjectId.isEmpty()) {
                    // Any value other than "1" builds the whole subtree. The CustoNodes flag is
                    // true only when the value is exactly "CustoNodes".
                    if (!strExpandLevel.equals("1")) {
                        ArrayList hierList = getWholeChildrenListFromTypeOrExtension(context, custoPackage, strObjectId, strExpandLevel.compareTo("CustoNodes") == 0);

                        DAuData loopdd = custoPackage.getTypeOrExtensionFromId(context, strObjectId);
                        if (null == loopdd) {
                            loopdd = custoPackage.getTypeOrExtensionFromId(context, strObjectId);
                        }

                        // count is one more than the number of nodes seen so far, so count - 1
                        // indexes the counter of the previous node. al_expand holds, for every
                        // node in visit order (root at index 0), how many of its children are
                        // still unvisited. expandLevels holds each node's level, with the root at
                        // 0.
                        int count = 1;
                        int iLevel = 0;
                        ArrayList expandLevels = new ArrayList();
                        ArrayList al_expand = new ArrayList();

                        boolean isType = true;
                        IDAuType type = loopdd.IDAUTYPE;
                        IDAuExtension ext = loopdd.IDAUEXTENSION;

                        // A node that is neither a type nor an instance is treated as an
                        // extension, and hierList is then cast to IDAuExtension.
                        if (type == null) {
                            type = loopdd.IDAUINSTANCE;
                        }
                        if (type != null) {
                            al_expand.add(type.getChildren(context, true, custoPackage).size());
                        } else {
                            isType = false;
                            al_expand.add(ext.getChildren(context, true, custoPackage).size());
                        }

                        expandLevels.add(iLevel);

                        // The level arithmetic yields tree depths only if hierList is depth-first,
                        // with each node directly followed by its descendants.
                        if (null != hierList) {
                            Iterator hitr = hierList.iterator();
                            if (null != hitr) {
                                while (hitr.hasNext()) {
                                    String strRName = "";
                                    String strRID = "";
                                    // This is taken before the current node's own counter is
                                    // appended, so it points at the most recent node known to have
                                    // no remaining children.
                                    int prevZero = al_expand.lastIndexOf(0);

                                    if (isType) {
                                        IDAuType custoRef = (IDAuType) hitr.next();
                                        strRName = custoRef.getName(context);
                                        al_expand.add(custoRef.getChildren(context, true, custoPackage).size());
                                        if (null != custoRef) {
                                            strRID = custoRef.getID(context);
                                        }
                                    } else {
                                        IDAuExtension custoRef = (IDAuExtension) hitr.next();
                                        strRName = custoRef.getName(context);
                                        al_expand.add(custoRef.getChildren(context, true, custoPackage).size());
                                        if (null != custoRef) {
                                            strRID = custoRef.getID(context);
                                        }
                                    }

                                    // The previous node still having unvisited children means the
                                    // current node is its child. The level goes up by one and that
                                    // counter is decremented. Otherwise the current node is a
                                    // sibling of some earlier node, found by searching back.
                                    int y = (Integer) al_expand.get(count - 1);
                                    if (y == 0) {
                                        // Example: root with children A and B, where A has one
                                        // child A1, visited as A, A1, B. After A1, al_expand is
                                        // [1,0,0] and the level is 2. For B, j reaches index 0
                                        // (counter 1), so the level becomes expandLevels[1] = 1,
                                        // which is A's level.
                                        int j = prevZero - 1;
                                        int k = j;
                                        while (j >= 0) {
                                            // The backward search only changes the level when the
                                            // current level is above 1. At level 1 the node is
                                            // already a direct child of the root, and its level is
                                            // kept.
                                            if ((Integer) al_expand.get(j) > 0 && iLevel > 1) {
                                                iLevel = (Integer) expandLevels.get(j + 1);
                                                break;
                                            }
                                            --j;
                                        }
                                        // Finds the nearest earlier node that still has unvisited
                                        // children and consumes one of them. Index 0, the root, is
                                        // not examined by this loop.
                                        while (k != 0) {
                                            if ((Integer) al_expand.get(k) != 0) {
                                                y = (Integer) al_expand.get(k);
                                                break;
                                            }
                                            --k;
                                        }
                                        if (y != 0) {
                                            al_expand.set(k, y - 1);
                                        }
                                    } else {
                                        iLevel++;
                                        al_expand.set(count - 1, y - 1);
                                    }

                                    // Nodes with an empty ID still advance count, but their level
                                    // is not recorded in expandLevels.
                                    if (null != strRID && !strRID.isEmpty()) {
                                        expandLevels.add(iLevel);
                                        // "All" uses the node count as the limit, which no level
                                        // can exceed, so every node is returned. Otherwise the
                                        // value is parsed as an integer, and nodes deeper than it
                                        // are left out.
                                        int expandValue = strExpandLevel.equals("All") ? hierList.size() : Integer.valueOf(strExpandLevel);
                                        if (expandValue >= iLevel) {
                                            HashMap map = new HashMap();
                                            map.put("id", strRID);
                                            map.put("name", strRName);
                                            map.put("level", String.valueOf(iLevel));
                                            ml.add(map);
                                        }
                                    }
                                    count++;
                                }
                            }
                        }
                    } else {
                        ml = getChildrenFromTypeOrExtension(context, custoPackage, strObjectId, strExpandLevel.compareTo("CustoNodes") == 0);
                    }
                }
            }
        }
        return ml;
    }
}
