import com.lanvebex.DictionaryAuthorModelUI.CustoConfigUniquenessKeyActivation;
import com.lanvebex.DictionaryAuthorModelUI.CustoNlsEditor;
import com.lanvebex.DictionaryAuthorModelUI.CustoUIAttributes;
import com.lanvebex.DictionaryAuthor_itfs.DAuAttrInfosData;
import com.lanvebex.DictionaryAuthor_itfs.DAuData;
import com.lanvebex.DictionaryAuthor_itfs.DAuManagerAccess;
import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttrInfos;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttribute;
import com.lanvebex.DictionaryAuthor_itfs.IDAuExtension;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.DictionaryAuthor_itfs.IDAuPackage;
import com.lanvebex.DictionaryAuthor_itfs.IDAuType;
import com.lanvebex.DictionaryAuthor_itfs.IDAuUniquenessKey;
import com.lanvebex.DictionaryAuthor_itfs.MaskGeneration;
import com.lanvebex.nlscreator.CATNLSGenerator;
import com.lanvebex.ontology_itfs.OntoException;
import com.lanvebex.vocabulary_itfs.IVocabularyAccess;
import com.lanvebex.vocabulary_itfs.VocabularyManager;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.FrameworkLicenseUtil;
import com.matrixone.apps.domain.util.FrameworkProperties;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.apps.domain.util.i18nNow;
import com.matrixone.apps.framework.ui.ProgramCallable;
import com.matrixone.apps.framework.ui.UINavigatorUtil;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;
import matrix.util.DateFormatUtil;
import matrix.util.MatrixException;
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
			        			String key = pairMN.getKey();
	
			        			String valStr = "";
			        			for (int i = 0; i < nbStr; i++) {
			        				valStr = valStr.concat(strTab[i]+" ");
			        			}
			        			System.out.println("DBG "+key+" = "+valStr);
			        		}
			        		else if (valeurClassStr.contains("List")) {
			        			StringList strTab = (StringList)pairMN.getValue();
			        			int nbStr = strTab.size();
			        			String key = pairMN.getKey();
	
			        			String valStr = "";
			        			for (int i = 0; i < nbStr; i++) {
			        				valStr = valStr.concat(strTab.get(i)+" ");
			        			}
			        			System.out.println("DBG "+key+" = "+valStr);
			        		}
			        		else {
			        			String key = pairMN.getKey();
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
			        			String key = pairMN.getKey();
	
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
			        			String key = pairMN.getKey();
	
			        			String valStr = "";
			        			for (int i = 0; i < nbStr; i++) {
			        				valStr = valStr.concat(strTab.get(i)+" ");
			        			}
			        			if (key.equals(inParam)) {
			        				return valStr.trim();
			        			}
			        		}
			        		else {
			        			String key = pairMN.getKey();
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
			        			String key = pairMN.getKey();
	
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
			        			String key = pairMN.getKey();
	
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
			        			String key = pairMN.getKey();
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
                            IDAuPackage currentPackage = manager.getPackageFromId(context, strPackageID);
                            if (null != currentPackage) {
                                if (1 == infoType) { // PackageName
                                    vecPackageInfo.addElement(currentPackage.getName(context));
                                } else if (2 == infoType) { // Parent Package
                                    ArrayList listParentPackages = currentPackage.getDirectParents(context);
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
                                    String strPubStatus = currentPackage.getPublishStatus(context);
                                    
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
                                    ArrayList _types = currentPackage.getSpecializableTypes(context);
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
                                    ArrayList _exts = currentPackage.getSpecializableExtensions(context);
                                    if (null != _exts) {
                                        _nbExt = _exts.size();
                                        if (_nbExt > 0) {
                                            _nbExtStr = String.valueOf(_nbExt);
                                        }
                                    }
                                    __pkgStrInfo = __pkgStrInfo.concat(_nbExtStr);

                                    vecPackageInfo.addElement(__pkgStrInfo);
                                } else if (5 == infoType) { // Package Description
                                    vecPackageInfo.addElement(currentPackage.getDescription(context));
                                } else if (6 == infoType) { // Prefix
                                    vecPackageInfo.addElement(currentPackage.getPrefix(context));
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
                    // Any value other than "1" or "CustoNodes" builds the whole subtree.
                    // "CustoNodes" lists the direct children of a node specialized in the package.
                    if (!strExpandLevel.equals("1") && !strExpandLevel.equals("CustoNodes")) {
                        ArrayList hierList = getWholeChildrenListFromTypeOrExtension(context, custoPackage, strObjectId, strExpandLevel.compareTo("CustoNodes") == 0);

                        DAuData rootData = custoPackage.getTypeOrExtensionFromId(context, strObjectId);
                        if (null == rootData) {
                            rootData = custoPackage.getTypeOrExtensionFromId(context, strObjectId);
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
                        IDAuType type = rootData.IDAUTYPE;
                        IDAuExtension ext = rootData.IDAUEXTENSION;

                        // A node that is neither a type nor an instance is treated as an
                        // extension, and hierList is then cast to IDAuExtension.
                        if (type == null) {
                            type = rootData.IDAUINSTANCE;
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

	/**
	 * JPO entry points for the customization package tables. Column getters return one string per row
	 * of "objectList" in the unpacked arguments, and setters apply a cell edit read from "paramMap".
	 * Wherever a DAuData is resolved, IDAUTYPE is tried first, then IDAUINSTANCE, then IDAUEXTENSION.
	 */
	/**
	 * Builds the level "0" rows for a package. iType 0 gives the first-level specializable types
	 * and instances of the package's single direct parent, and 1 gives that parent's first-level
	 * extensions. Any other iType, a null or empty id, or a package with no direct parent gives an
	 * empty list.
	 */
	private static MapList getRootsFromCustoPackage(Context context,
			String packageId, int iType) throws Exception {

		MapList roots = new MapList();

		if (null == packageId || packageId.isEmpty()) {
			return roots;
		}

		IDAuManager dAuManager = getDAuManager(context);
		if (null != dAuManager) {
			IDAuPackage idap = dAuManager.getPackageFromId(context, packageId);

			if (null != idap) {
				
				System.out.println(" getRootsFromCustoPackage - Package name: " + idap.getName(context));


				String rootId, rootName;

				// With zero parents this stays null and an empty list is returned; two or more
				// parents throw instead of picking one.
				IDAuPackage idapDirectParent = null;
				ArrayList<IDAuPackage> dirParents = idap.getDirectParents(context);
				if (dirParents != null) {
					int sizeParent = dirParents.size();
					if (sizeParent > 0) {
						if (sizeParent == 1) {
							idapDirectParent = dirParents.get(0);
						} else {
							// a package with several direct parents is not supported
							throw new Exception("getRootsFromCustoPackage:  Package modified outside of Custo tool and contains multiple parents.");
						}
					}
				}
				if (null != idapDirectParent) {
					ArrayList arCustoParentList = null;

					if (0 == iType) {

						arCustoParentList = idapDirectParent.getFirstLevelSpecializableTypes(context);
						arCustoParentList.addAll(idapDirectParent.getFirstLevelSpecializableInstances(context));

					} else if (1 == iType) {

						arCustoParentList = idapDirectParent.getFirstLevelSpecializableExtensions(context);

						//Gestion des extensions orphelines dans un pack branch
						ArrayList<IDAuExtension> allExt = idap.getFirstLevelSpecializableExtensions(context);
						// An extension of this package whose direct parent is null has no
						// counterpart in the parent, so it is appended as a root taken from this
						// package itself.
						Iterator itAllExt = allExt.iterator();

						IDAuExtension idaue;
						IDAuExtension idauePrevious;
						while (itAllExt.hasNext()) {
							idaue = (IDAuExtension) itAllExt.next();
							idauePrevious = idaue.getDirectParent(context);
							if (null == idauePrevious) {
								arCustoParentList.add(idaue);
							}
						}
					}

					if (null != arCustoParentList && arCustoParentList.size() > 0) {
						IDAuType idat;
						IDAuExtension idaue;
						Iterator itTypeExt = arCustoParentList.iterator();
						while (itTypeExt.hasNext()) {
							// Reset for each element so that a null entry leaves an empty id and
							// is skipped, rather than repeating the previous row.
							rootId = "";
							rootName = "";

							if (0 == iType) {
								idat = (IDAuType) itTypeExt.next();
								if (null != idat) {
									rootId = idat.getID(context);
									rootName = idat.getName(context);
								}
							} else {
								idaue = (IDAuExtension) itTypeExt.next();
								if (null != idaue) {
									rootName = idaue.getName(context);
									rootId = idaue.getID(context);
								}
							}

							if (!rootId.isEmpty()) {
								HashMap hmTemp = new HashMap();
								hmTemp.put("id", rootId);
								hmTemp.put("name", rootName);
								hmTemp.put("level", "0");
								roots.add(hmTemp);
							}
						}
					}
				}
			}
		}
		return roots;
	}

	/**
	 * Lists the level "1" children of one type, instance or extension as seen in idap. Returns an
	 * empty list for null or empty input or when idap has no direct parent, and throws when it has
	 * several.
	 */
	private static MapList getChildrenFromTypeOrExtension(Context context, IDAuPackage idap, String id, boolean checkSpecialization) throws Exception {

		MapList mlChildren = new MapList();

		if (null == idap || null == id || id.isEmpty()) {
			return mlChildren;
		}

		IDAuPackage idapDirectParent = null;

		ArrayList<IDAuPackage> dirParents = idap.getDirectParents(context);
		if (dirParents != null) {
			int sizeParent = dirParents.size();
			if (sizeParent > 0) {
				if (sizeParent == 1) {
					idapDirectParent = dirParents.get(0);
				} else {
					// a package with several direct parents is not supported
					throw new Exception("getChildrenFromTypeOrExtension:  Package modified outside of Custo tool and contains multiple parents.");
				}
			}
		}
		if (null != idapDirectParent) {
			// Available if checkSpecialization is false, or if it is true and the id has a specialization in the package
			
			boolean isAvailableSpecialization = true;
			// The id is looked up in the parent package first. Only when the parent does not know
			// it is it read from idap, and in that case the specialization check is skipped.
			DAuData daTypExt = idapDirectParent.getTypeOrExtensionFromId(context, id);
			if(daTypExt == null)
			{
				daTypExt = idap.getTypeOrExtensionFromId(context, id);
			}
			else
			{
				// With checkSpecialization true, an element known to the parent yields children
				// only if it is specialized in idap; otherwise the list stays empty.
				if(checkSpecialization)
				{
					
					IDAuType idaut = daTypExt.IDAUTYPE;
					if(idaut==null)
						idaut = daTypExt.IDAUINSTANCE;
					
					if(idaut!=null)
					{
						isAvailableSpecialization = idaut.hasSpecializationInSpecifiedPackage(context, idap);  
					}
					else
					{
						IDAuExtension idaue = daTypExt.IDAUEXTENSION;
						if(idaue!=null)
						{
							isAvailableSpecialization = idaue.hasSpecializationInSpecifiedPackage(context, idap);
						}
					}					
				}
			}

			if(isAvailableSpecialization && daTypExt != null)
			{

					ArrayList arCustoParentList = null;
		
					// Decides how iterator elements are cast below: a type or instance yields
					// IDAuType children, anything else IDAuExtension children.
					int type = 1; //1 = Types, 0 = Extension
		
					IDAuType idat = daTypExt.IDAUTYPE;
					if(idat==null)
						idat = daTypExt.IDAUINSTANCE;
					
					
					if (null != idat) {
		
						arCustoParentList = idat.getChildren(context, true, idap);
										
					} else {
						type = 0;
						
						IDAuExtension idaue = daTypExt.IDAUEXTENSION;
						if(idaue!=null)
						{
							arCustoParentList = idaue.getChildren(context, true, idap);
						}
					}
		
					if (null != arCustoParentList) {
						Iterator oIterator = arCustoParentList.iterator();
						if (null != oIterator) {
							IDAuType idauType;
							IDAuExtension idaue;
		
							String cId = "";
							String cName = "";
		
							while (oIterator.hasNext()) {
		
								cId = "";
								cName = "";
		
								if (type != 0) {
		
									idauType = (IDAuType) oIterator.next();
									if (null != idauType) {
										cId = idauType.getID(context);
										cName = idauType.getName(context);
									}
		
								} else {
		
									idaue = (IDAuExtension) oIterator.next();
									if (null != idaue) {
										cId = idaue.getID(context);
										cName = idaue.getName(context);
									}
								}
		
								if (null != cId && !cId.isEmpty()) {
									HashMap hmTemp = new HashMap();
									hmTemp.put("id", cId);
									hmTemp.put("name", cName);
									hmTemp.put("level", "1");
									mlChildren.add(hmTemp);
								}
							}
		
						}
		
					}
				}
			
		}

		return mlChildren;
	}

	// will provide a list of children without taking account the specialization data
	private static ArrayList getWholeChildrenListFromTypeOrExtension(Context context, IDAuPackage idap, String id, boolean checkSpecialization) throws Exception {

		// Unlike getChildrenFromTypeOrExtension, this resolves the id through the manager rather
		// than the package and asks for children with the flag false. Returns null, not an empty
		// list, when the manager or the id cannot be resolved.
		ArrayList alWholeChildrenList = null;

		IDAuManager dAuManager = getDAuManager(context);
		if (null != dAuManager) {

			DAuData typeOrExtDData = dAuManager.getTypeOrExtensionFromId(context, id);

			if (null != typeOrExtDData) {

				IDAuType idaut = typeOrExtDData.IDAUTYPE;
				if(idaut==null)
					idaut = typeOrExtDData.IDAUINSTANCE;
				
				if (null != idaut) {
					alWholeChildrenList = idaut.getChildren(context, false, idap);

				} else {
					IDAuExtension idaue = typeOrExtDData.IDAUEXTENSION;
					if(idaue!=null)
					{	
						alWholeChildrenList = idaue.getChildren(context, false, idap);
					}
				}
			}
		}
		return alWholeChildrenList;
	}

	// Retrieve a string to display the nature icon for type according to the customization nature info
	public static Vector<String> getNatureBitmap(Context context, String[] args) throws Exception {

		// A row whose map has no id, or whose id resolves to no data, adds no element, so the
		// result can be shorter than objectList. Resolved data holding neither a type nor an
		// extension adds an empty string.
		Vector<String> vReturn = new Vector<String>();

		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		HashMap paramList = (HashMap) programMap.get("paramList");
		MapList typeList = (MapList) programMap.get("objectList");
		String sPhysicalId = (String) paramList.get("objectId");

		if (null != typeList) {

			IDAuManager dAuManager = getDAuManager(context);
			if (null != dAuManager) {

				Iterator it = typeList.iterator();

				if (null != it) {
					while (it.hasNext()) {

						HashMap hm = (HashMap) it.next();
						if (null != hm) {

							String sId = (String) hm.get("id");
							if (null != sId && !sId.isEmpty()) {

								DAuData typeOrExtDData = dAuManager.getTypeOrExtensionFromId(context, sId);
								if (null != typeOrExtDData) {
									String sRetour = "";

									IDAuType idaut = typeOrExtDData.IDAUTYPE;
									if(idaut==null)
										idaut = typeOrExtDData.IDAUINSTANCE;
										
									if (null != idaut) {

										sRetour = "<img border='0' src='../DataSpecialization/images/CustoPackType_16.gif' name='type' id='type'/>";
										int iNature = idaut.getNatureInfos(context);
										if ((iNature & 1) == 1) { // DS type
											sRetour = sRetour.concat("<img border='0' src='../DataSpecialization/images/CustoPackDSLogo.jpg' name='DS' id='DS' title='DS'/>");
										}

									} else {
										IDAuExtension idaue = typeOrExtDData.IDAUEXTENSION;
										if (null != idaue) {
											int iNature = idaue.getNatureInfos(context);

											String strLabelCustomerExt = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.CustomerExt");
											String strLabelDeploymentExt = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.DeploymentExt");
											String strLabelSpecializationExt = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.SpecializationExt");

											// The nature checks are exclusive and ordered:
											// customer (128) wins over new deployment (256), then
											// specialization (64), then 8, which gets the icon
											// without a label. Bit 1 is tested separately and
											// appends the DS logo to whichever icon was chosen;
											// for example, nature 129 gives the customer icon, its
											// label and the DS logo.
											if ((iNature & 128) == 128) { // Customer extension
												sRetour = "<img border='0' src='../DataSpecialization/images/CustoPackCustomerExt_16.jpg' name='extension' id='extension'/> " + strLabelCustomerExt;
											} else if ((iNature & 256) == 256) { // New deployment extension
												sRetour = "<img border='0' src='../DataSpecialization/images/CustoPackNewDeplExt_16.gif' name='extension' id='extension'/> " + strLabelDeploymentExt;
											} else if ((iNature & 64) == 64) { // Specialization extension
												sRetour = "<img border='0' src='../DataSpecialization/images/CustoPackSpecializationExt_16.jpg' name='extension' id='extension'/> "
														+ strLabelSpecializationExt;
											} else if ((iNature & 8) == 8) {
												sRetour = "<img border='0' src='../DataSpecialization/images/CustoPackSpecializationExt_16.jpg' name='extension' id='extension'/>";

											} else {
												System.out.println("GMX - getNatureBitmap - nature de l'extension indetermine");
											}

											if ((iNature & 1) == 1) { // DS extension
												sRetour = sRetour.concat("<img border='0' src='../DataSpecialization/images/CustoPackDSLogo.jpg' name='DS' id='DS' title='DS'/>");
											}

										}
									}

									vReturn.addElement(sRetour);
								}
							}
						}
					}
				}
			}
		}
		return vReturn;
	}

	// Retrieve a string to display the scopes for specific customer extension
	public static Vector<String> getScopesExtColumn(Context context, String[] args) throws Exception {

		Vector<String> vReturn = new Vector<String>();

		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		HashMap paramList = (HashMap) programMap.get("paramList");
		MapList typeList = (MapList) programMap.get("objectList");
		String sPhysicalId = (String) paramList.get("objectId");

		if (null != typeList) {

			IDAuManager dAuManager = getDAuManager(context);
			if (null != dAuManager) {

				Iterator it = typeList.iterator();

				if (null != it) {
					while (it.hasNext()) {

						HashMap hm = (HashMap) it.next();
						if (null != hm) {

							String sId = (String) hm.get("id");
							if (null != sId && !sId.isEmpty()) {

								DAuData typeOrExtDData = dAuManager.getTypeOrExtensionFromId(context, sId);
								if (null != typeOrExtDData) {
									String sRetour = "";

									IDAuExtension idaue = typeOrExtDData.IDAUEXTENSION;
									if (null != idaue) {

										ArrayList<IDAuType> arrTypes = new ArrayList<IDAuType>();

										// Without inherited scopes, list the extension's own scopes
										if (idaue.getInheritedScopes(context).isEmpty()) {

											arrTypes.addAll(idaue.getScopes(context, true));

											for (IDAuType idauType : arrTypes) {
												sRetour += idauType.getName(context) + " | ";
											}

											if (!sRetour.isEmpty()) {
												// Drops the trailing " | ". For "A | B | " the last
												// '|' is at index 6, so the substring ends before
												// index 5 and gives "A | B".
												sRetour = sRetour.subSequence(0, sRetour.lastIndexOf("|") - 1).toString();
											}
										} else {

											sRetour = "(Inherited)";
										}
									}
									// Resolved ids that are not extensions still add an empty
									// string here.
									vReturn.addElement(sRetour);
								}
							}
						}
					}
				}
			}
		}
		return vReturn;
	}

	/**
	 * Counts the rows in childrenML plus, recursively, all their descendants as returned by
	 * getChildrenFromTypeOrExtension without the specialization check. When forChildrenSize is
	 * true, each row whose nature has bit 1 set is subtracted at its own level. Example: three
	 * children, one with bit 1, and that one having two plain children gives 3 - 1 + 2 = 4.
	 */
	private static int getChildrenSize(Context context, MapList childrenML, IDAuPackage idap, boolean forChildrenSize) throws Exception {

		int size = childrenML.size();

		Iterator oIterator = childrenML.iterator();
		if (null != oIterator) {

			IDAuManager dAuManager = getDAuManager(context);
			if (null != dAuManager) {

				while (oIterator.hasNext()) {

					HashMap mChild = (HashMap) oIterator.next();

					if (null != mChild) {
						String cId = (String) mChild.get("id");
						if (null != cId && !cId.isEmpty()) {

							if (forChildrenSize) {

								DAuData typeOrExtDData = dAuManager.getTypeOrExtensionFromId(context, cId);
								if (null != typeOrExtDData) {
									// If the data holds neither a type nor an extension, -1 is
									// kept, and since -1 & 1 is 1 the row is still subtracted.
									int iNature = -1;

									IDAuType idaut = typeOrExtDData.IDAUTYPE;
									if(idaut==null)
										idaut = typeOrExtDData.IDAUINSTANCE;
									
									if (null != idaut) {
										iNature = idaut.getNatureInfos(context);

									} else {
										IDAuExtension idaue = typeOrExtDData.IDAUEXTENSION;
										if (null != idaue) {
											iNature = idaue.getNatureInfos(context);
										}
									}

									if ((iNature & 1) == 1) { // DS type or extension
										size--;
									}
								}
							}

							MapList childrenOfachildML = getChildrenFromTypeOrExtension(context, idap, cId, false);
							if (null != childrenOfachildML && childrenOfachildML.size() > 0) {

								size += getChildrenSize(context, childrenOfachildML, idap, forChildrenSize);
							}
						}
					}
				}
			}
		}
		return size;
	}

	// Retrieve name / pub status / attributes / description for type or instance
	private static Vector<String> getTypeInformation(Context context, String[] args, int iInfo) throws Exception {

		// iInfo 1 gives the name, 2 the localized publish status, 3 the attribute count and 4 the
		// description. A non-empty objectId that resolves to a package is required, otherwise the
		// vector is empty; the package is only checked for existence. Extensions add nothing for
		// iInfo 4, and unresolved ids add no element.
		Vector<String> vReturn = new Vector<String>();

		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		HashMap paramList = (HashMap) programMap.get("paramList");
		MapList typeList = (MapList) programMap.get("objectList");
		String sPhysicalId = (String) paramList.get("objectId");

		if (null != typeList && typeList.size() != 0 && null != sPhysicalId && !sPhysicalId.isEmpty()) {

			IDAuManager dAuManager = getDAuManager(context);
			if (null == dAuManager) {
				return vReturn;
			}
			IDAuPackage idap = dAuManager.getPackageFromId(context, sPhysicalId);
			if (null == idap) {
				return vReturn;
			}

			Iterator it = typeList.iterator();

			if (null != it) {
				while (it.hasNext()) {

					HashMap hm = (HashMap) it.next();
					if (null != hm) {

						String sId = (String) hm.get("id");
						if (null != sId && !sId.isEmpty()) {

							DAuData typeOrExtDData = dAuManager.getTypeOrExtensionFromId(context, sId);
							if (null != typeOrExtDData) {
								
								IDAuType idaut = typeOrExtDData.IDAUTYPE;
								if(idaut==null)
									idaut = typeOrExtDData.IDAUINSTANCE;
								
								if (null != idaut) {
									
									boolean isDS = (idaut.getNatureInfos(context) & 1) == 1; // DS type
									
									if (1 == iInfo) {
										
										vReturn.addElement(idaut.getName(context));

									} else if (2 == iInfo) {
										String sRetour = "";
										// DS types (bit 1) get an empty status. Statuses other
										// than Yes, No and Partial are shown unchanged.
										if (!isDS) { // No DS type or extension
											
											sRetour = idaut.getPublishStatus(context);
											
											if (sRetour.equals("Yes")) {
												
												sRetour = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Yes");
												
											} else if (sRetour.equals("No")) {
												
												sRetour = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.No");
												
											} else if (sRetour.equals("Partial")) {
												
												sRetour = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Partial");
											}
										}

										vReturn.addElement(sRetour);

									} else if (3 == iInfo) {

										int attrsNb = idaut.getNumberOfAttributes(context);
										// A negative count from getNumberOfAttributes is shown as
										// "0".
										if (attrsNb < 0) {
											vReturn.addElement("0");
										} else {
											vReturn.addElement(String.valueOf(attrsNb));
										}

									} else if (4 == iInfo) {
										String sRetour = "";
										
										sRetour = idaut.getDescription(context);

										vReturn.addElement(sRetour);
									}
									
									
							
								} else {
									IDAuExtension idaue = typeOrExtDData.IDAUEXTENSION;
									if (null != idaue) {
										
										boolean isDS = (idaue.getNatureInfos(context) & 1) == 1; // DS extension

										if (1 == iInfo) {

											vReturn.addElement(idaue.getName(context));

										} else if (2 == iInfo) {
											String sRetour = "";
											
											if (!isDS) { // No DS type or extension
												sRetour = idaue.getPublishStatus(context);
											}

											if (sRetour.equals("Yes")) {
												sRetour = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Yes");
											} else if (sRetour.equals("No")) {
												sRetour = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.No");
											} else if (sRetour.equals("Partial")) {
												sRetour = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Partial");
											}

											vReturn.addElement(sRetour);

										} else if (3 == iInfo) {

											int attrsNb = idaue.getNumberOfAttributes(context);
										
											if (attrsNb < 0) {
												vReturn.addElement("0");
											} else {
												vReturn.addElement(String.valueOf(attrsNb));
											}

										}
									}
								}

							}
						}
					}
				}
			}
			return vReturn;
		}

		return vReturn;
	}

	// Set type names or instances names
	public static int setTypeInstanceNames(Context context, String[] args) throws Exception {
		// 1 for Type / instance names
		return setTypeInformation(context, args, 1);
	}

	// Set type icon name
	public static int setTypeIconName(Context context, String[] args) throws Exception {
		// 2 for icon name
		return setTypeInformation(context, args, 2);
	}

	/**
	 * isetTp 1 sets the instance name and 2 the icon name. Other values, and elements that cannot
	 * be modified, are ignored. Always returns 0, including when nothing was written; an empty new
	 * value is passed through as is.
	 */
	private static int setTypeInformation(Context context, String[] args, int isetTp) throws Exception {

		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		HashMap paramMap = (HashMap) programMap.get("paramMap");

		// read the type id
		String sObjectId = "";
		String sNewValue = "";

		// paramMap may hold the value as a String[] or as a plain String. The cast fails on a
		// String, and the catch then reads it directly.
		try {
			String[] saObjectId = (String[]) paramMap.get("objectId");
			if (null != saObjectId && saObjectId.length > 0) {
				sObjectId = saObjectId[0];
			}

		} catch (Exception e) {
			sObjectId = (String) paramMap.get("objectId");
		}

		try {
			String[] saNewValue = (String[]) paramMap.get("New Value");
			if (null != saNewValue && saNewValue.length > 0) {
				sNewValue = saNewValue[0];
			}

		} catch (Exception e) {
			sNewValue = (String) paramMap.get("New Value");
		}

		if (null != sObjectId && !sObjectId.isEmpty() && null != sNewValue) {

			IDAuManager dAuManager = getDAuManager(context);
			if (null != dAuManager) {

				DAuData typeOrExtDData = dAuManager.getTypeOrExtensionFromId(context, sObjectId);
				if (null != typeOrExtDData) {

					IDAuType idaut = typeOrExtDData.IDAUTYPE;
					if(idaut==null)
						idaut = typeOrExtDData.IDAUINSTANCE;
					
					if (null != idaut) {

						if (idaut.canBeModified(context)) {
							
							if (isetTp == 1) {

								idaut.setInstanceName(context, sNewValue);
								


							} else if (isetTp == 2) {

								idaut.setIconName(context, sNewValue);
							}
						}

					}
				}
			}
		}
		return 0;
	}

	// Set Extension StaticAssociation
	public static int setExtensionStaticAssociation(Context context, String[] args) throws Exception {
		// 1 for Extension StaticAssociation
		return setExtensionInformation(context, args, 1);
	}

	// Set Extension icon name
	public static int setExtensionIconName(Context context, String[] args) throws Exception {
		// 2 for Extension icon name
		return setExtensionInformation(context, args, 2);
	}

	/**
	 * Same input handling as setTypeInformation, but for extensions only; a type or instance id
	 * changes nothing. The icon name is set only when the new value is non-empty.
	 */
	private static int setExtensionInformation(Context context, String[] args, int isetTp) throws Exception {

		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		HashMap paramMap = (HashMap) programMap.get("paramMap");

		// read the extension id
		String sObjectId = "";
		String sNewValue = "";

		try {
			String[] saObjectId = (String[]) paramMap.get("objectId");
			if (null != saObjectId && saObjectId.length > 0) {
				sObjectId = saObjectId[0];
			}

		} catch (Exception e) {
			sObjectId = (String) paramMap.get("objectId");
		}

		try {
			String[] saNewValue = (String[]) paramMap.get("New Value");
			if (null != saNewValue && saNewValue.length > 0) {
				sNewValue = saNewValue[0];
			}

		} catch (Exception e) {
			sNewValue = (String) paramMap.get("New Value");
		}

		if (null != sObjectId && !sObjectId.isEmpty() && null != sNewValue) {

			IDAuManager dAuManager = getDAuManager(context);
			if (null != dAuManager) {

				DAuData typeOrExtDData = dAuManager.getTypeOrExtensionFromId(context, sObjectId);
				if (null != typeOrExtDData) {

					IDAuExtension idaue = typeOrExtDData.IDAUEXTENSION;
					if (null != idaue) {

						if (idaue.canBeModified(context)) {

							if (isetTp == 1) {

								// Accepts the localized true and false labels or the literals
								// "true" and "false", trimmed and case-insensitive. Any other text
								// sets false.
								boolean value = false;

								String iValue = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.BooleanTrue");
								String iValueFalse = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.BooleanFalse");
								if (iValue.equalsIgnoreCase(sNewValue.trim()) || "true".equalsIgnoreCase(sNewValue.trim())) {

									value = true;

								} else if (iValueFalse.equalsIgnoreCase(sNewValue.trim()) || "false".equalsIgnoreCase(sNewValue.trim())) {

									value = false;
								}

								idaue.setStaticAssociation(context, value);

							} else if (isetTp == 2 && !sNewValue.isEmpty()) {

								idaue.setIconName(context, sNewValue);
							}
						}

					}
				}
			}
		}
		return 0;
	}

	// Retrieve Type name return vector containing type name
	public static Vector<String> getTypeName(Context context, String[] args) throws Exception {
		// 1 for names
		return getTypeInformation(context, args, 1);
	}

	// Retrieve Type Publication Status return vector containing type Publication Status
	public static Vector<String> getTypePublicationStatus(Context context, String[] args) throws Exception {
		// 2 for PblStatus
		return getTypeInformation(context, args, 2);
	}

	// Retrieve number of attributes return vector containing number of attributes
	public static Vector<String> getTypeAttributes(Context context, String[] args) throws Exception {
		// 3 for attributes
		return getTypeInformation(context, args, 3);
	}

	// Retrieve comment return vector containing comment
	public static Vector<String> getTypeComment(Context context, String[] args) throws Exception {
		// 4 for comment
		return getTypeInformation(context, args, 4);
	}


	/**
	 * Returns the number of extensions that extend the type (or instance) objectId, as text;
	 * "0" when objectId resolves to no type or instance. relId is not read.
	 */
	public static String getNumberOfOtherExtensions(Context context, String objectId, String relId) throws Exception {
		int nbOfOtherExtensions = 0;
		DAuData dauData = getDAuManager(context).getTypeOrExtensionFromId(context, objectId);
		IDAuType dAuType = null == dauData ? null : (dauData.IDAUTYPE == null ? dauData.IDAUINSTANCE : dauData.IDAUTYPE);
		if (null != dAuType)
			nbOfOtherExtensions = dAuType.getExtendingExtensions(context).size();
		return String.valueOf(nbOfOtherExtensions);
	}
	


	/**
	 * Static entry points for the package configuration pages. Each one unpacks its arguments with
	 * JPO.unpackArgs, obtains a manager through getDAuManager and resolves the ids it is given.
	 */

	/***
	 * Get other extensions for "Edit Extension Of" combobox if different
	 * 
	 * @param context
	 * @param args
	 * @return MapList
	 * @throws Exception
	 */
	@ProgramCallable
	public static MapList getOtherExtensions(Context context, String[] args) throws Exception
	{
		// Each row is a map with "id" and "name" keys.
		MapList matchList = new MapList();
		HashMap hashmap = (HashMap) JPO.unpackArgs(args);
		String strTypeExtId = (String) hashmap.get("objectId");
		String strPackageId = (String) hashmap.get("parentOID");

		// Recuperation de l'arbre complet pour check les Extensions
		IDAuManager manager = getDAuManager(context);
		// The returned lists are discarded. These calls run only for their effect on the manager,
		// so they must stay before the id lookups below.
		manager.getSpecializationPackages(context, null);
		manager.getDeploymentPackages(context, false);

		// The returned package is not used. The call stays here for the same reason as the two
		// calls above.
		manager.getPackageFromId(context, strPackageId);
		DAuData dadata = manager.getTypeOrExtensionFromId(context, strTypeExtId);

		IDAuType idatType = null;
		String id = null;
		String name = null;
		if (null != dadata)
		{
			// A type is tried first, then an instance, then a relation. Data holding only an
			// extension matches none of these, so the method returns an empty list.
			idatType = dadata.IDAUTYPE;
			if (idatType == null)
				idatType = dadata.IDAUINSTANCE;
			if (idatType == null)
				idatType = dadata.IDAURELATION;
			if (idatType != null)
			{
				// Each extension that extends the resolved type becomes one row holding its id and
				// name, in the order the manager returns them.
				ArrayList extensionParents = idatType.getExtendingExtensions(context);
				Iterator extensionParentsItr = extensionParents.iterator();
				while (extensionParentsItr.hasNext())
				{
					// Found existing extension for the type
					IDAuExtension idaExt = (IDAuExtension) extensionParentsItr.next();
					id = idaExt.getID(context);
					name = idaExt.getName(context);
					HashMap hashMatch = new HashMap();
					hashMatch.put("id", id);
					hashMatch.put("name", name);
					matchList.add(hashMatch);
				}
			}
		}
		return matchList;
	}
	
	/**
	 * Get the name of a custo type or extension for the edit form of the reference name
	 * @param context
	 * @param args
	 * @return
	 * @throws Exception
	 */
	public static String getEditCustoTypeName(Context context, String[] args) throws Exception
	{
		// Selector 1 asks getEditTypeInformation for this value. The other callers use 2 for the
		// parent name, 3 for the instance names and 4 for the icon name, so each selector must
		// stay paired with its caller.
		return getEditTypeInformation(context, args, 1);
	}
	
	/**
	 * Get the name of the child instances of a type or extension for the edit form of the create instances names
	 * @param context
	 * @param args
	 * @return
	 * @throws Exception
	 */
	public static String getCreateInstanceNames(Context context, String[] args) throws Exception
	{
		return getEditTypeInformation(context, args, 3);
	}
	
	/**
	 * Get icon name information for the type or extension
	 * @param context
	 * @param args
	 * @return
	 * @throws Exception
	 */
	
	public static String getIconName(Context context, String[] args) throws Exception
	{
		return getEditTypeInformation(context, args, 4);
	}
	
	/**
	 * Get the Type or Extension direct parent name
	 * 
	 * @param context
	 * @param args
	 * @return
	 * @throws Exception
	 */
	public static String getEditCustoParentTypeName(Context context, String[] args) throws Exception
	{
		return getEditTypeInformation(context, args, 2);
	}
	
	/***
	 * Get the name of the TYPE, TYPE INSTANCE or EXTENSION parent of the new CUSTO TYPE
	 * 
	 * @param context
	 * @param args
	 * @param typeOrExtension 1 for a type or instance parent, 2 for an extension parent
	 * @return
	 * @throws Exception
	 */
	private static String getNewCustoTypeExtParent(Context context, String[] args, int typeOrExtension) throws Exception
	{
		// This empty string is returned whenever no parent name can be resolved.
		String typeOrExtensionName = "";
		
		HashMap programMap = (HashMap)JPO.unpackArgs(args);
		HashMap requestMap = (HashMap) programMap.get("requestMap");
		String strPackageId = (String) requestMap.get("objectId");
		String parentRowIds = (String) requestMap.get("rowIds");

		DAuData typeOrExtensionData = null;
		
		// A missing or empty rowIds falls back to objectId. If both are missing or empty, the
		// method returns an empty string.
		if (null == parentRowIds || parentRowIds.isEmpty())
		{
			if (null != strPackageId &&
				!strPackageId.isEmpty())
			{
				parentRowIds = strPackageId;
			}
		}		
		
		if (null != parentRowIds)
		{
			if (!parentRowIds.isEmpty())
			{
				IDAuManager idaManager = getDAuManager(context);
				if (null != idaManager)
				{
					IDAuType idaType = null;
					try
					{
						if (null != parentRowIds &&
							!parentRowIds.isEmpty())
						{
							typeOrExtensionData = idaManager.getTypeOrExtensionFromId(context, parentRowIds);
						}
						else if ((null == typeOrExtensionData) &&
								 (null != strPackageId) &&
								 (!strPackageId.isEmpty()))
						{
							typeOrExtensionData = idaManager.getTypeOrExtensionFromId(context, strPackageId);	
						}
						if (null != typeOrExtensionData)
						{
							// A type is preferred over an instance when both are set.
							idaType = typeOrExtensionData.IDAUTYPE;
							if (null == idaType)
							{
								idaType = typeOrExtensionData.IDAUINSTANCE;
							}
							IDAuExtension idaExtension = typeOrExtensionData.IDAUEXTENSION;
							// A type parent needs a type or instance, an extension parent needs an extension
							if (((1 != typeOrExtension) || (null != idaType)) &&
								((2 != typeOrExtension) || (null != idaExtension)))
							{
								if (null != idaType)
								{
									typeOrExtensionName = idaType.getName(context);
								}
								else if (null != idaExtension)
								{
									typeOrExtensionName = idaExtension.getName(context);
								}
							}
						}

					}
					catch (Exception ex)
					{
						// Not ID of package not continue
					}
				}
			}
		}
		return typeOrExtensionName;
	}
	
	/***
	 * Get TYPE or TYPE INSTANCE of the new CUSTO TYPE
	 * 
	 * @param context
	 * @param args
	 * @return
	 * @throws Exception
	 */
	public static String getNewCustoTypeParent(Context context, String[] args) throws Exception
	{
		// Mode 1 returns a name only when the data holds a type or instance.
		return getNewCustoTypeExtParent(context, args, 1);
	}
	
	/***
	 * 
	 * Get and display the extension for the custo type creation or edition form
	 * 
	 * @param context
	 * @param args
	 * @return
	 * @throws Exception 
	 */
	public static String getNewCustoExtensionParent(Context context, String[] args) throws Exception
	{
		// Mode 2 returns a name only when the data holds an extension.
		return getNewCustoTypeExtParent(context, args, 2);
	}
	
	/***
	 * Get all types of the model
	 * 
	 * @param context
	 * @param args
	 * @return MapList
	 * @throws Exception
	 */
	public static MapList getAllTypes(Context context, String[] args, String packageId) throws Exception
	{
		// Get data for create type table
		HashMap hashmap = (HashMap) JPO.unpackArgs(args);
		MapList resultList = new MapList();

		// Store whether the admin has changed
		context.setCustomData("AdminHasChanged", getIndexChangeStatus(context, args));

		IDAuManager manager = getDAuManager(context);
		if (null != manager)
		{
			ArrayList arrayList = new ArrayList();
			IDAuPackage idpackagePackage = manager.getPackageFromId(context, packageId);
			// Because the default is empty, a missing package or an empty flag leads to the
			// unfiltered getSpecializablePackages call.
			String sRPCCusto = "";
			if (null != idpackagePackage)
			{
				sRPCCusto = idpackagePackage.getIRPCCusto(context);
			}
			// Get the list of packages and types that can be derived
			if (sRPCCusto.isEmpty())
			{
				arrayList = manager.getSpecializablePackages(context);
			}
			else
			{
				// Only the exact uppercase strings "TRUE" and "FALSE" select a filtered call. Any
				// other non-empty value leaves the package list empty, and so the result is empty.
				if ("TRUE".equals(sRPCCusto))
				{
					arrayList = manager.getSpecializablePackages(context, true);
				}
				else if ("FALSE".equals(sRPCCusto))
				{
					arrayList = manager.getSpecializablePackages(context, false);
				}
			}
			if (null != arrayList)
			{
				Iterator iterPackage = arrayList.iterator();
				if (null != iterPackage)
				{
					// Loop on packages
					while (iterPackage.hasNext())
					{
						IDAuPackage idaPackage = (IDAuPackage) iterPackage.next();
						if (null != idaPackage)
						{
							ArrayList arrayListType = idaPackage.getSpecializableTypes(context);
							if (null != arrayListType)
							{
								// Loop on types
								Iterator iterTypes = arrayListType.iterator();
								if (null != iterTypes)
								{
									while (iterTypes.hasNext())
									{
										IDAuType idatType = (IDAuType) iterTypes.next();
										// add the type to the list to show
										if (null != idatType)
										{
											// Types with a null or empty id are left out of the
											// result.
											String id = idatType.getID(context);
											if (null != id &&
												!id.isEmpty())
											{
												HashMap hashType = new HashMap();
												hashType.put("id", id);
												hashType.put("name", idatType.getName(context));
												resultList.add(hashType);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return resultList;
	}
	
	/***
	 * Get the derivable types or extensions for the new type/extension creation/edition
	 * 
	 * @param context
	 * @param args
	 * @param typeOrExtension 1 for types, any other value for extensions
	 * @return StringList
	 * @throws Exception
	 */
	private static StringList getDerivableTypesOrExtensions(Context context, String[] args, int typeOrExtension) throws Exception
	{
		StringList idsList = new StringList();
        HashMap map = (HashMap) JPO.unpackArgs(args);
        String strPackageId = (String) map.get("parentOID");
        		
        // parentOID is read from the top-level argument map first. It is read from requestMap only
        // when it is missing or empty there.
        if (null == strPackageId ||
			strPackageId.isEmpty())
        {
        	HashMap requestMap = (HashMap) map.get("requestMap");
        	strPackageId = (String) requestMap.get("parentOID");
        }
        if (null != strPackageId &&
        	!strPackageId.isEmpty())
        {
        		IDAuManager idaManager = getDAuManager(context);
        		if (null != idaManager)
        		{
        			IDAuPackage idapPackage = idaManager.getPackageFromId(context, strPackageId);
        			if (null != idapPackage)
        			{
        				// Get the parent package list to get all extensions available for creation/edition of extension
        		        ArrayList packageParents = idapPackage.getDirectParents(context);
        		        IDAuPackage parentPackage = null;
        		        int nParentsCount = 0;
        		        if(null != packageParents)
        		        {
        		            nParentsCount = packageParents.size();
        		        }
        		        // With no parent, parentPackage stays null and the method returns an empty
        		        // list. With more than one parent it aborts with an exception rather than
        		        // picking one.
        		        if(nParentsCount > 0)
        		        {
        		            if(nParentsCount == 1)
        		            {
        		                parentPackage = (IDAuPackage) packageParents.get(0);
        		            } else
        		            {
        		                throw new Exception("getDerivableTypesOrExtensions:  Package modified outside of Custo tool and contains multiple parents.");
        		            }
        		        }
						// We have the parent so we can get all TYPE or EXTENSION
        		        if (null != parentPackage)
        		        {
                			ArrayList typeOrExtensionList = null;
                			if (1 == typeOrExtension)
                			{
                				// We want types
                				typeOrExtensionList = parentPackage.getSpecializableTypes(context);
        						// Get the package list to get all types available for creation/edition, not recurse
        						ArrayList typeList = idapPackage.getSpecializableTypes(context);	
                				if (null != typeList)
                				{
            						if (typeList.size() > 0)
            						{
                						//Add Custom Type to the list of existing types
            							typeOrExtensionList.addAll(typeList);
            						}									
                				}
                			}
                			else
                			{
                				// We want extensions
                				typeOrExtensionList = parentPackage.getSpecializableExtensions(context);
                				// Get the package list to get all extensions available for creation/edition, not recurse
                				ArrayList extensionList = idapPackage.getSpecializableExtensions(context);	
                				if (null != extensionList)
                				{
            						if (extensionList.size() > 0)
            						{
                						//Add Custom Extension to the list of existing extensions
            							typeOrExtensionList.addAll(extensionList);
            						}									
                				}
                			}

                			if (null != typeOrExtensionList)
                			{
                				String typeOrExtensionId = "";
                				
                				Iterator iterTypeOrExtension = typeOrExtensionList.iterator();
                				if (null != iterTypeOrExtension)
                				{
                					while (iterTypeOrExtension.hasNext())
                					{
                						IDAuType idaType = null;
                						IDAuExtension idaExtension = null;
                						Object typeOrExtensionObject = iterTypeOrExtension.next();
                						if (null != typeOrExtensionObject)
                						{
                							if (1 == typeOrExtension)
                							{
                								//IDAuType
                								idaType = (IDAuType) typeOrExtensionObject;
                								typeOrExtensionId = idaType.getID(context);
                							}
                							else
                							{
                								// IDAuExtension
                								idaExtension = (IDAuExtension) typeOrExtensionObject;
                								typeOrExtensionId = idaExtension.getID(context);
                							}
                							
                							// Entries with a null or empty id are skipped, so the
                							// list can be shorter than the source list.
                							if (null != typeOrExtensionId &&
                								!typeOrExtensionId.isEmpty())
                							{
                								idsList.addElement(typeOrExtensionId);
                							}
                						}
                					}
                				}
                			}        		        	
        		        }
        			}
        		}
        }
        else
        {
        	// A missing package id is logged to the console and an empty list is returned instead
        	// of an exception.
        	System.out.println("GMX - getDerivableTypesOrExtensions - ECHEC lors de la recuperation du package");
        }
        return idsList;
	}
	
	/***
	 * Get the derivable types for the new type creation/edition
	 * 
	 * @param context
	 * @param args
	 * @return StringList
	 * @throws Exception
	 */
	public static StringList getDerivableTypes(Context context, String[] args) throws Exception
	{
		// 1 selects types. Any other value selects extensions.
		return getDerivableTypesOrExtensions(context, args, 1);
	}
	
	/***
	 * Get the derivable extensions for the new extension creation/edition
	 * 
	 * @param context
	 * @param args
	 * @return StringList
	 * @throws Exception
	 */
	public static StringList getDerivableExtensions(Context context, String[] args) throws Exception
	{
		// 0 selects extensions; any value other than 1 would do the same.
		return getDerivableTypesOrExtensions(context, args, 0);
	}
	
	/***
	 * Get the type or extension information
	 * 
	 * @param context
	 * @param args
	 * @param infoType 1 name, 2 description, 3 package name, 4 number of attributes, 5 publication status
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private static Vector<String> getTypeExtInfo(Context context, String[] args, int infoType) throws Exception
	{
        HashMap programMap = (HashMap)JPO.unpackArgs(args);
        Vector vector = new Vector<String>();
        
		MapList objectList = (MapList)programMap.get("objectList");
		
		if (null != objectList &&
            objectList.size() != 0)
		{
			String typeOrExtensionTypeId = "";
			
			IDAuManager idaManager = getDAuManager(context);
			if (null != idaManager)
			{
				Iterator iterTypeOrExtension = objectList.iterator();
				// A null or empty objectList, or no manager, returns an empty vector.
				while (iterTypeOrExtension.hasNext())
				{
					DAuData typeOrExtension = null;
					HashMap objectMap = (HashMap) iterTypeOrExtension.next();
					if (null != objectMap)
					{
						typeOrExtensionTypeId = (String) objectMap.get("id");
						// Rows without an id, or whose id resolves to nothing, add no entry to the
						// vector.
						if (null != typeOrExtensionTypeId &&
							!typeOrExtensionTypeId.isEmpty())
						{
					        // Get a data object type or extension for the input id
				            typeOrExtension = idaManager.getTypeOrExtensionFromId(context, typeOrExtensionTypeId);
				            if (null != typeOrExtension)
				            {
				            	// A type, then an instance, is tried before the extension, so data
				            	// carrying both is reported from its type side.
				            	IDAuType idaTypeOrInstance = typeOrExtension.IDAUTYPE;
				            	if (null == idaTypeOrInstance)
				            	{
				            		idaTypeOrInstance = typeOrExtension.IDAUINSTANCE;
				            	}

				            	if (null != idaTypeOrInstance)
				            	{
				            		if (1 == infoType)
				            		{
				            			// Get the name
				                		String typeOrExtensionName = idaTypeOrInstance.getName(context);
				                		if (null != typeOrExtensionName)
				                		{
				                			if (!typeOrExtensionName.isEmpty())
				                			{
				                				// Null or empty names add no entry, so for infoType
				                				// 1 the vector can be shorter than objectList.
				                				// Descriptions and package names always add one
				                				// entry per resolved row.
				                				vector.addElement(typeOrExtensionName);
				                			}
				                		}
				            		}
				            		else if (2 == infoType)
				            		{
				            			// Get the description
				                		String typeOrExtensionDescription = idaTypeOrInstance.getDescription(context);
				                		if (null != typeOrExtensionDescription &&
				                			!typeOrExtensionDescription.isEmpty())
				                		{
				                			vector.addElement(typeOrExtensionDescription);
				                		}
				                		else
				                		{
				                			// Empty String to be sorted in first place by comparator use in PCS sortColumn
				                			vector.addElement("");
				                		}
				            		}
				            		else if (3 == infoType)
				            		{
										// The empty default stays when the type has no package,
										// which keeps one entry for the row.
										String packageName = "";	

										// Get the package for the type or extension
										IDAuPackage parentPackage = idaTypeOrInstance.getPackage(context);
										
										if (null != parentPackage)
										{
											packageName = parentPackage.getName(context);
										}
					            		vector.addElement(packageName);
				            		}
				            		else if (4 == infoType)
				            		{
				            			// Get the number of attributes for the type or extension
				            			int nAttributeNumber = idaTypeOrInstance.getNumberOfAttributes(context);
				            			vector.addElement(String.valueOf(nAttributeNumber));
				            		}
				            		else if (5 == infoType)
				            		{
				            			// Get publication status for the type or extension
				            			String status = idaTypeOrInstance.getPublishStatus(context);
				            			// Only "Yes", "No" and "Partial" are replaced by localized
				            			// strings. Any other status is added unchanged.
				            			if (status.equals("Yes"))
				            			{
				            				status = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Yes");
				            			}
				            			else if (status.equals("No"))
				            			{
				            				status = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.No");
				            			}
				            			else if (status.equals("Partial"))
				            			{
				            				status = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Partial");
				            			}
			            				vector.addElement(status);
				            		}
				            	}
				            	else
				            	{
				                	IDAuExtension idaExtension = typeOrExtension.IDAUEXTENSION;
				                	if (null != idaExtension)
				                	{
				                		if (1 == infoType)
				                		{
				                			// Get the name
				                    		String typeOrExtensionName = idaExtension.getName(context);
				                    		if (null != typeOrExtensionName)
				                    		{
				                    			if (!typeOrExtensionName.isEmpty())
				                    			{
				                    				vector.addElement(typeOrExtensionName);
				                    			}
				                    		}
				                		}
				                		else if (2 == infoType)
				                		{
				                			// Get the description
				                    		String typeOrExtensionDescription = idaExtension.getDescription(context);
				                    		if (null != typeOrExtensionDescription &&
				                    			!typeOrExtensionDescription.isEmpty())
				                    		{
				                    			vector.addElement(typeOrExtensionDescription);
				                    		}
				                    		else
				                    		{
				                    			// Empty String to be sorted in first place by comparator use in PCS sortColumn
				                    			vector.addElement("");
				                    		}
				                		}
				                		else if (3 == infoType)
				                		{
											// The empty default stays when the extension has no
											// package, which keeps one entry for the row.
											String packageName = "";	

											// Get the package for the type or extension
											IDAuPackage parentPackage = idaExtension.getPackage(context);
											
											if (null != parentPackage)
											{
												packageName = parentPackage.getName(context);
											}
						            		vector.addElement(packageName);
				                		}
				                		else if (4 == infoType)
				                		{
				                			// Get the number of attributes for the type or extension
				                			int nAttributeNumber = idaExtension.getNumberOfAttributes(context);
				                			vector.addElement(String.valueOf(nAttributeNumber));
				                		}
				                		else if (5 == infoType)
				                		{
				                			// Get publication status for the type or extension
				                			String status = idaExtension.getPublishStatus(context);
				                			if (status.equals("Yes"))
					            			{
					            				status = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Yes");
					            			}
				                			else if (status.equals("No"))
					            			{
					            				status = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.No");
					            			}
				                			else if (status.equals("Partial"))
					            			{
					            				status = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Partial");
					            			}
				                			vector.addElement(status);
				                		}
				                	}
				            	}
				            }
						}
					}
				}
			}
		}
		return vector;
	}
	
	/***
	 * 
	 * Get the list of names for the general detail page
	 * 
	 * @param context
	 * @param args
	 * @return Vector of names
	 * @throws Exception 
	 */
	public static Vector<String> getTypeExtName(Context context, String[] args) throws Exception
	{
		return getTypeExtInfo(context, args, 1);
	}
	
	/***
	 * 
	 * Get the list of descriptions for the general detail page
	 * 
	 * @param context
	 * @param args
	 * @return Vector of descriptions
	 * @throws Exception 
	 */
	public static Vector<String> getTypeExtComment(Context context, String[] args) throws Exception
	{
		return getTypeExtInfo(context, args, 2);
	}
	
	/***
	 * 
	 * Get the list of package names for the general detail page
	 * 
	 * @param context
	 * @param args
	 * @return Vector of package names
	 * @throws Exception 
	 */
	public static Vector<String> getTypeExtPackage(Context context, String[] args) throws Exception
	{
		return getTypeExtInfo(context, args, 3);
	}
	
	/***
	 * 
	 * Get the list of attributes counters for the general detail page
	 * 
	 * @param context
	 * @param args
	 * @return Vector of attributes counters
	 * @throws Exception 
	 */
	public static Vector<String> getTypeExtAttributes(Context context, String[] args) throws Exception
	{
		return getTypeExtInfo(context, args, 4);
	}
	
	/***
	 * 
	 * Get the list of publication statuses for the general detail page
	 * 
	 * @param context
	 * @param args
	 * @return Vector of publication statuses
	 * @throws Exception 
	 */
	public static Vector<String> getTypeExtPublicationStatus(Context context, String[] args) throws Exception
	{
		return getTypeExtInfo(context, args, 5);
	}

	@ProgramCallable
	public static MapList getAttributesList(Context context, String[] args) throws Exception
	{
	    MapList result = new MapList();
        
        // Get the parent ID from the context PLP
        HashMap map = (HashMap) JPO.unpackArgs(args);
        String strPackageID = (String) map.get("parentOID");
        // Both parentOID and objectId must be non-empty; otherwise an empty list is returned
        // without building a manager.
        if (null != strPackageID &&
            !strPackageID.isEmpty())
        {
            // get the ID of the clicked line
                String strTypeExtId = (String) map.get("objectId");
            
                // Check if we have an ID
            if (null != strTypeExtId &&
                     !strTypeExtId.isEmpty())
            {
                
                // Return a data object type or extension from a package and from a type or extension for the input of new attribute
                IDAuManager manager = getDAuManager(context);
                if (null != manager)
                {
                    try
                    {
    	                DAuData dadata = manager.getTypeOrExtensionFromId(context, strTypeExtId);
    	                if (null != dadata)
    	                {
    	                    ArrayList listAttributes = null;
    	                    // There is an ID recovered and we can get more info with it
    	                    // It is a type or extension for which the id has been clicked
    	                    IDAuType idatType = dadata.IDAUTYPE;
    	                    if (idatType == null)
    	                    {
    	                        idatType = dadata.IDAUINSTANCE;
    	                    }
    	                    // Type or instance attributes take precedence; the extension's
    	                    // attributes are read only when neither is present.
    	                    if (null != idatType)
    	                    {
    	                        listAttributes = idatType.getAttributes(context);
    	                    }
    	                    else
    	                    {
    	                        IDAuExtension idaExtension = dadata.IDAUEXTENSION;
    	                        if (null != idaExtension)
    	                        {
    	                            listAttributes = idaExtension.getAttributes(context);
    	                        }
    	                    }
    	                    
    	                    if (null != listAttributes)
    	                    {
    	                        Iterator attributeItr = listAttributes.iterator();
    	                        if (null != attributeItr)
    	                        {
    	                	        while (attributeItr.hasNext())
    	                	        {
    	                                IDAuAttribute attributeAttr = (IDAuAttribute) attributeItr.next();
    	                                if(null != attributeAttr)
    	                                {
    	                                    String sID = attributeAttr.getID(context);
    	                                    // Attributes with a null or empty id are left out.
    	                                    if (null != sID &&
    	                                        !sID.isEmpty())
    	                                    {
    	                                        HashMap attributeMap = new HashMap();
                		                        attributeMap.put("id", sID);
                		                        String sAttributeName = attributeAttr.getName(context);
                		                        attributeMap.put("name", sAttributeName);
    	                                        result.add(attributeMap);
    	                                    }
    	                                }
    	                	        }
    	                        }
    	                    }
    	                }
                    }
                    catch (Exception ex)
                    {
                        // The exception is logged and not rethrown, so the uniqueness-key lookup
                        // below still runs with the same id.
                        System.out.println("GMX - getAttributesList - getTypeOrExtensionFromId avec un ID de Package");
                    }
                    try
                    {
                    	// The uniqueness-key lookup runs whenever the first lookup produced no
                    	// rows. That happens when the id is not a type or extension, when the
                    	// lookup threw, or when the type simply has no attributes.
                    	if (result.isEmpty())
                    	{
    		                IDAuUniquenessKey uniq = manager.getUniquenessKeyFromId(context, strTypeExtId);
    		                if (null != uniq)
    		                {
    		            		// Get the extension for is the constraint
    		            		IDAuExtension ext = uniq.getConstrainedExtension(context);
    		            		// Get the first object which is the constrained TYPE or EXTENSION of the uniqueness key
    		            		IDAuType con = uniq.getConstrainedType(context);
    		            		// A key with neither a constrained type nor a constrained
    		            		// extension adds nothing and is only logged.
    		            		if(ext == null && con == null)
    		            		{
    		                        System.out.println("MFL - getDeploymentConstrainedAttributes: No Deployment Constrained TYPE/Extension");
    		            		}
    		            		else
    		            		{
    		            			// This is a uniquenesskey
    		                        ArrayList listAttributeFinal = uniq.getConstrainedAttributes(context);
                                    if (null != listAttributeFinal)
                                    {
            	                        Iterator attributesItr = listAttributeFinal.iterator();
            	                        if (null != attributesItr)
            	                        {
            	                	        while (attributesItr.hasNext())
            	                	        {
            	                                IDAuAttribute attrFinal = (IDAuAttribute) attributesItr.next();
            	                                if(null != attrFinal)
            	                                {
            	                                    String sID = attrFinal.getID(context);
                		                            if (null != sID &&
                		                                !sID.isEmpty())
                		                            {
                		                                HashMap attributeMap = new HashMap();
                		                                attributeMap.put("id", sID);
                		                                String sAttributeName = attrFinal.getName(context);
                		                                attributeMap.put("name", sAttributeName);
                		                                result.add(attributeMap);
                		                            }
            	                                }
            	                	        }
            	                        }            	                    	
                                    }
    		            		}
    		                }
                    	}
                    }
                    catch (Exception e)
                    {
                        // This failure is logged and the method returns whatever rows were
                        // collected so far.
                        System.out.println("MFL - getAttributesList: Not ID of UniquenessKey");
                    }
                }
            }
        }
        return result;
	}
    
    @ProgramCallable
    public static MapList getScopesList(Context context, String[] args) throws Exception
    {
        MapList result = new MapList();
            
        // Get the parent ID from the context PLP
        HashMap map = (HashMap) JPO.unpackArgs(args);
        String strPackageID = (String) map.get("parentOID");
        // Both parentOID and objectId must be non-empty; otherwise an empty list is returned
        // without building a manager.
        if (null != strPackageID &&
            !strPackageID.isEmpty())
        {
            // get the ID of the clicked line
            String strTypeExtId = (String) map.get("objectId");
            
            // Check if we have an ID
            if (null != strTypeExtId &&
                !strTypeExtId.isEmpty())
            {
                IDAuManager manager = null;
                
                // Return a data object type or extension from a package and from a type or extension for the input of new attribute
                manager = getDAuManager(context);
                if (null != manager)
                {
                    try
                    {
    	                DAuData dadata = manager.getTypeOrExtensionFromId(context, strTypeExtId);
    	                if (null != dadata)
    	                {
    	                    ArrayList listScopes = null;
    	                    // There is an ID recovered and we can get more info with it
    	                    // It is a type or extension for which the id has been clicked
    	                    IDAuExtension idaExtension = dadata.IDAUEXTENSION;
    	                    // Only extensions have scopes. A type or instance id yields an empty
    	                    // list.
    	                    if (null != idaExtension)
    	                    {
    	                        listScopes = idaExtension.getScopes(context, true);
    		                    if (null != listScopes)
    		                    {
    		                        Iterator ScopeItr = listScopes.iterator();
    		                        if (null != ScopeItr)
    		                        {
    		                	        while (ScopeItr.hasNext())
    		                	        {
    		                                // Each scope is read as a type and becomes one id/name
    		                                // row. Scopes with a null or empty id are skipped.
    		                                IDAuType scopeAttr = (IDAuType) ScopeItr.next();
    		                                if(null != scopeAttr)
    		                                {
    		                                    String sID = scopeAttr.getID(context);
    		                                    if (null != sID &&
    		                                        !sID.isEmpty())
    		                                    {
    		                                        HashMap ScopeMap = new HashMap();
    		                                        ScopeMap.put("id", sID);
    		                                        String sScopeName = scopeAttr.getName(context);
    		                                        ScopeMap.put("name", sScopeName);
    		                                        result.add(ScopeMap);
    		                                    }
    		                                }
    		                	        }
    		                        }
    		                    }
    	                    }
    	                }
                    }
                    catch (Exception ex)
                    {
                        // Lookup failures are logged and the rows collected so far are returned.
                        System.out.println("GMX - getScopesList - getTypeOrExtensionFromId avec un ID de Package");
                    }
                }
            }
        }
        
        return result;
    }
	
	/**
	 * Selector 1 is the publication status. The next three getters use 2 for the description, 3
	 * for the owning package and 4 for the name.
	 */
	public static Vector<String> getScopesPublishStatus(Context context, String[] args) throws Exception
	{
		return getScopesInformation(context, args, 1);
	}
	
	public static Vector<String> getScopesComment(Context context, String[] args) throws Exception
	{
		return getScopesInformation(context, args, 2);
	}
	
	public static Vector<String> getScopesOwnerPackage(Context context, String[] args) throws Exception
	{
		return getScopesInformation(context, args, 3);
	}
	
	public static Vector<String> getScopeName(Context context, String[] args) throws Exception
	{
		return getScopesInformation(context, args, 4);
	}
	
	public static Vector<String> getScopesInformation(Context context, String[] args, int infoType) throws Exception
	{
        HashMap paramMap = (HashMap)JPO.unpackArgs(args);
        Vector resultVector = new Vector<String>();

        MapList objectList = (MapList)paramMap.get("objectList");

        // A null objectList, or no manager, returns an empty vector.
        if(objectList != null)
        {
            DAuData dadata = null;
            String id = "";
            HashMap map = null;
            Iterator iterator = null;
            IDAuManager manager = getDAuManager(context);
            if(null != manager)
            {
                for(iterator = objectList.iterator(); iterator.hasNext();)
                {
                    map = (HashMap)iterator.next();
                    if(map != null)
                    {
                        id = (String)map.get("id");
                        // Rows without an id, or with an id that resolves to nothing, add no
                        // entry.
                        if(id != null && !id.isEmpty())
                        {
                            dadata = manager.getTypeOrExtensionFromId(context, id);
                            if(dadata != null)
	                        {
	            				IDAuType idaTypeOrInstance = dadata.IDAUTYPE;
	                        	if (null == idaTypeOrInstance)
	                        	{
	                        		idaTypeOrInstance = dadata.IDAUINSTANCE;
	                        	}
	
	                        	String attributeStatus = "";
	                        	// Data without a type or instance, such as an extension, still
	                        	// adds an empty string. Each resolved row therefore gets exactly
	                        	// one entry.
	                        	if (null != idaTypeOrInstance)
	            				{
	        	            		// Selector 1 gives the publication status (localized for Yes,
	        	            		// No and Partial), 2 the description, 3 the owning package
	        	            		// name and 4 the name. Any other value adds an empty string.
	        	            		if (1 == infoType)
	        	            		{
	                        			attributeStatus = idaTypeOrInstance.getPublishStatus(context);
	            	        			if (attributeStatus.equals("Yes"))
	            		    			{
	            		    				attributeStatus = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Yes");
	            		    			}
	            	        			else if (attributeStatus.equals("No"))
	            		    			{
	            		    				attributeStatus = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.No");
	            		    			}
	            	        			else if (attributeStatus.equals("Partial"))
	            		    			{
	            		    				attributeStatus = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Partial");
	            		    			}
	        	            		}
	        	            		else if (2 == infoType)
	        	            		{
	                        			attributeStatus = idaTypeOrInstance.getDescription(context);
	        	            		}
	        	            		else if (3 == infoType)
	        	            		{
	        	            			// A type without a package keeps the empty entry.
	        	            			IDAuPackage ownerPackage = idaTypeOrInstance.getPackage(context);
	        	            			if (null != ownerPackage)
	        	            			{
	        	            				attributeStatus = ownerPackage.getName(context);
	        	            			}
	        	            		}
	        	            		else if (4 == infoType)
	        	            		{
	        	            			attributeStatus = idaTypeOrInstance.getName(context);
	        	            		}
	            	        	}
	                        	resultVector.addElement(attributeStatus);
	                        }
                        }
                    }
                }
            }
        }
        return resultVector;		
	}
	
	/**
	 * Each attribute column passes a fixed selector to CustoUIAttributes.getAttributeInformation.
	 * The number decides which value comes back, so each getter must keep its own number.
	 */
	public static Vector<String> getAttributeName(Context context, String[] args) throws Exception
	{
		return CustoUIAttributes.getAttributeInformation(context, args, 1);
	}
	
	public static Vector<String> getAttributePublicationStatus(Context context, String[] args) throws Exception
	{
		return CustoUIAttributes.getAttributeInformation(context, args, 2);
	}
	
	public static Vector<String> getAttributeVolatileStatus(Context context, String[] args) throws Exception
	{
		return CustoUIAttributes.getAttributeInformation(context, args, 11);
	}
	
	public static Vector<String> getAttributeType(Context context, String[] args) throws Exception
	{
		return CustoUIAttributes.getAttributeInformation(context, args, 3);
	}
	
	public static Vector<String> getAttributeDefaultValue(Context context, String[] args) throws Exception
	{
		return CustoUIAttributes.getAttributeInformation(context, args, 4);
	}
	
	public static Vector<String> getAttributePreferredUnit(Context context, String[] args) throws Exception
	{
		return CustoUIAttributes.getAttributeInformation(context, args, 5);
	}
	
	public static Vector<String> getAttributeLength(Context context, String[] args) throws Exception
	{
		return CustoUIAttributes.getAttributeInformation(context, args, 6);
	}
	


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
        HashMap paramMap = (HashMap) programMap.get("paramMap");
        HashMap requestMap = (HashMap) programMap.get("requestMap");
        String selectedAttributeId = "";
        String selectedTypeId = "";
        String fieldValue = "";

        String valueFromField = "";
        String defaultValueFromMs = getMapParam(programMap, "defaultValue_msvalue");
        ArrayList field_values = new ArrayList();

        // Resolved on every call, though only the boolean default-value branch uses them.
        String slt_booleanTrue = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.BooleanTrue");
        String slt_booleanFalse = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.BooleanFalse");

        // Get web parameters
        try {
            // The value may arrive as a String[] or as a plain String. The String[] cast throws
            // ClassCastException for a plain String, and the catch falls back to reading it as
            // one. Only the first array element is used.
            String[] strAttributeIdArray = (String[]) paramMap.get("objectId");
            if (null != strAttributeIdArray && 0 < strAttributeIdArray.length) {
                selectedAttributeId = strAttributeIdArray[0];
            }
        } catch (Exception e) {
            selectedAttributeId = (String) paramMap.get("objectId");
        }
        try {
            String[] strTypeIdArray = (String[]) requestMap.get("parentOID");
            if (null != strTypeIdArray && 0 < strTypeIdArray.length) {
                selectedTypeId = strTypeIdArray[0];
            }
        } catch (Exception e) {
            selectedTypeId = (String) requestMap.get("parentOID");
        }
        try {
            String[] strFieldValueArray = (String[]) paramMap.get("New Value");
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

                                // Code 8 builds the range from the posted range fields, and none
                                // posted gives no range; every other code keeps the stored range.
                                if (8 != modification || !field_values.isEmpty()) {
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
                                        // Every code except 8 copies the stored range back.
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
                                boolean resetOnCloning = 5 == modification ? "true".equals(fieldValue.toLowerCase()) : info.getResetOnCloning(context);
                                boolean resetOnNewVersion = 6 == modification ? "true".equals(fieldValue.toLowerCase()) : info.getResetOnNewVersion(context);
                                boolean multiValuated = 7 == modification ? "true".equals(fieldValue.toLowerCase()) : info.getMultiValuated(context);
                                boolean expose3DXML = 9 == modification ? "true".equals(fieldValue.toLowerCase()) : info.get3DXMLExposed(context);
                                boolean v6Exportable = 10 == modification ? "true".equals(fieldValue.toLowerCase()) : info.getV6Exportable(context);
                                boolean useIndexation = 11 == modification ? "true".equals(fieldValue.toLowerCase()) : info.getIndexation(context);
                                IDAuAttrInfos i = null;
                                DAuAttrInfosData aid = new DAuAttrInfosData();
                                aid.S_Type = infoType;
                                aid.S_PreferredUnit = preferredUnit;
                                aid.S_Length = lenght;
                                aid.S_DefaultValue = defaultValue;
                                aid.B_ResetOnCloning = resetOnCloning;
                                aid.B_ResetOnNewVersion = resetOnNewVersion;
                                aid.S_UserAccess = protection;
                                aid.B_MultiValuated = multiValuated;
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


	/**
	 * Column providers for the Attributes page. Each public getAttr* method fixes one infoKind and
	 * returns the text for one cell, or "" when nothing can be resolved.
	 */

	/*******************************************************************************
	 * The purpose of getAttrInformation is to fill the Attributes page with the required attribute information.
	 * Depending on the info or access column, the function queries through the dictionary the right information.
	 * Inputs are as follow :
	 *    - All of the getAttr* functions return the corresponding attribute information of the right row of the table.
	 *    - args : (objectId) is the attribute ID and (parentOID) the ID of its type in the Tree.
	 *    - infoKind : values from 1 to 12. Defines which information is printed in a cell.
	 * Outputs :
	 *    - A string with the corresponding information.
	 */
	private static String getAttrInformation(Context context, String[] args, int infoKind) throws Exception {
		// Stays "" when an id is missing or empty, or any lookup below returns null, so the cell
		// renders blank rather than failing.
		String infoOut = "";
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		HashMap requestMap = (HashMap) programMap.get("requestMap");
		
		String attributeId = (String) requestMap.get("objectId");
		String typeId = getTypeIdFromAttrId(context, attributeId, (String) requestMap.get("parentOID"));
		
		if ((null != attributeId && !attributeId.isEmpty()) && (null != typeId && !typeId.isEmpty())) {
			IDAuManager ldadm = getDAuManager(context);
			if (null != ldadm) {
				DAuData ldautypeorextension = null;
				try {
					ldautypeorextension = ldadm.getTypeOrExtensionFromId(context, typeId);
				}
				catch(Exception e) { // if it's no more a type or an extension, it means that the attribute is in a uniqueness key...
					// Any exception from the lookup sends the request down the uniqueness-key
					// path, which unpacks args again and treats typeId as a key id.
					return getConstrainedAttrInformation(context, args, infoKind);
				}
				if (null != ldautypeorextension) {
					IDAuAttribute ldaattr = null;
					
					IDAuType idautype = ldautypeorextension.IDAUTYPE;
					if (idautype == null) {
						// A type lookup may carry an instance instead of a type; both expose
						// attributes the same way, so the instance is used as the type.
						idautype = ldautypeorextension.IDAUINSTANCE;
					}
					if (null != idautype) {
						ldaattr = idautype.getAttributeFromId(context, attributeId);
					} else {
						IDAuExtension idautypeextension = ldautypeorextension.IDAUEXTENSION;
						if (null != idautypeextension) {
							ldaattr = idautypeextension.getAttributeFromId(context, attributeId);
						}
					}
					
					if (null != ldaattr) {
						// Special cases : NAME case
						if (1 == infoKind) {
							infoOut = ldaattr.getName(context);
						} else {
							IDAuAttrInfos ldaattrattr = ldaattr.getAttrInfos(context);
							if (null != ldaattrattr) {
								String yesString = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.BooleanTrue");
								String noString = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.BooleanFalse");
								// TYPE case
								if (2 == infoKind) {
									String magnitude = ldaattrattr.getMagnitude(context);
									if (magnitude != null && !magnitude.isEmpty()) {
										final String PREFIX_TO_ADD = "DSDim_";
										// The dimension resource key always needs the prefix, e.g.
										// "Length" becomes "DSDim_Length", and "DSDim_Length" is
										// left as is, never doubled.
										if (!magnitude.startsWith(PREFIX_TO_ADD)) {
											magnitude = PREFIX_TO_ADD + magnitude;
										}
										infoOut = EnoviaResourceBundle.getAdminI18NString(context, "Dimension", magnitude, context.getLocale().getLanguage());
									} else {
										// Reached only when there is no magnitude, so a
										// dimensioned attribute shows its dimension name instead
										// of its base type.
										infoOut = ldaattrattr.getType(context);
										// Only "string" is matched ignoring case. The other type
										// names must match exactly, and an unmatched name is shown
										// as returned.
										if ("string".equals(infoOut.toLowerCase())) {
											infoOut = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeString");
											String length = ldaattrattr.getLength(context);
											// A length of zero or less adds nothing. A length of
											// "40" gives the string label followed by " (40)". The
											// length must parse as an int.
											if ((null != length) && !length.isEmpty() && Integer.valueOf(length) > 0) {
												infoOut = infoOut.concat(" (" + length + ")");
											}
										} else if (infoOut.equals("Integer")) {
											infoOut = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeInteger");
										} else if (infoOut.equals("Boolean")) {
											infoOut = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeBoolean");
										} else if (infoOut.equals("Date")) {
											infoOut = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeDate");
										} else if (infoOut.equals("Real")) {
											infoOut = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeReal");
										}
									}															
								} 
								// DEFAULT VALUE case
								else if (3 == infoKind) {
									// Boolean/Date have special preferences, magnitude : need the visual default value
									if (ldaattrattr.getType(context).toLowerCase().equals("date") ) {
										infoOut = ldaattrattr.getVisualDefaultValue(context);
									} else if ((ldaattrattr.getType(context).toLowerCase().equals("boolean"))) {
										infoOut = ldaattrattr.getVisualDefaultValue(context);
									} else if (null != ldaattrattr.getMagnitude(context) && ( !"".equals(ldaattrattr.getMagnitude(context)) )) {
										infoOut = ldaattrattr.getVisualDefaultValue(context);
									} else {
										infoOut = ldaattrattr.getDefaultValue(context);
									}
								} 
								// UNIT case
								else if (4 == infoKind) {
									infoOut = ldaattrattr.getPreferredUnit(context);
								} 
								// USER ACCESS case
								else if (5 == infoKind) {
									infoOut = ldaattrattr.getUserAccess(context);
									// An access value other than these three is shown unchanged.
									if (infoOut.equals("ReadWrite")) {
										infoOut = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AttributeUserAccessReadWrite");
									} else if (infoOut.equals("ReadOnly")) {
										infoOut = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AttributeUserAccessReadOnly");
									} else if (infoOut.equals("None")) {
										infoOut = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AttributeUserAccessNone");
									} 
								} 
								// RESET ON CLONING case
								else if (6 == infoKind) {
									// Flags 6 to 11 all render as the localized yes/no strings
									// fetched above.
									infoOut = ldaattrattr.getResetOnCloning(context) ? yesString : noString;
								} 
								// RESET ON NEW VERSION case
								else if (7 == infoKind) {
									infoOut = ldaattrattr.getResetOnNewVersion(context) ? yesString : noString;
								} 
								// MULTIVALUATED case
								else if (8 == infoKind) {
									infoOut = ldaattrattr.getMultiValuated(context) ? yesString : noString;
								}
								// EXPOSED IN 3DXML case
								else if (9 == infoKind) {
									infoOut = ldaattrattr.get3DXMLExposed(context) ? yesString : noString;
								}
								// EXPORTABLE IN V6 case
								else if (10 == infoKind) {
									infoOut = ldaattrattr.getV6Exportable(context) ? yesString : noString;
								}
								// INDEXATION case
								else if (11 == infoKind) {
									infoOut = ldaattrattr.getIndexation(context) ? yesString : noString;
								}
								// X6W PREDICATE case
								else if (12 == infoKind) {
									infoOut = ldaattrattr.get6WPredicate(context);
								}
							} // -> NULL attrattr
						}
					} // -> NULL attr
				} // -> NULL type
			} // -> NULL ldadm
		}
			
		return infoOut;
	}
	
	/**
	 * Same cell logic for an attribute reached through a uniqueness key. Only infoKind 1 to 7 are
	 * handled; 8 to 12 return "". TYPE ignores magnitude and DEFAULT VALUE always shows the stored
	 * default.
	 */
	private static String getConstrainedAttrInformation (Context context, String[] args, int infoKind) throws Exception {
		String infoOut = "";
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		HashMap requestMap = (HashMap) programMap.get("requestMap");
		
		String attributeId = (String) requestMap.get("objectId");
		String typeId = getTypeIdFromAttrId(context, attributeId, (String) requestMap.get("parentOID"));
		
		if ((null != attributeId && !attributeId.isEmpty()) && (null != typeId && !typeId.isEmpty())) {
			IDAuManager ldadm = getDAuManager(context);
			if (null != ldadm) {
				// typeId here is the id of the uniqueness key, not of a type.
				IDAuUniquenessKey ukey = ldadm.getUniquenessKeyFromId(context, typeId);
				if (null != ukey) {
					IDAuAttribute ldaattr = null;
					IDAuType lType = ukey.getConstrainedType(context);
					IDAuExtension lExt = ukey.getConstrainedExtension(context);
					// The constrained extension is tried first. The type is only searched if the
					// extension has no match.
					if (null != lExt) {
						try {
							ldaattr = lExt.getAttributeFromId(context, attributeId);
						} catch (Exception e) {
							// A failed lookup is printed and swallowed so the type can still be
							// tried; if both fail the cell is "".
							e.printStackTrace();
						}
						if (ldaattr != null) {
							lExt.getName(context);
						}
					}
					
					// try with type
					if ((null == ldaattr) && (null != lType)) {
						try {
							ldaattr = lType.getAttributeFromId(context, attributeId);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (ldaattr != null) {
							lType.getName(context);
						}
					}
					
					if (null != ldaattr) {
						// Special cases : NAME case
						if (1 == infoKind) {
							infoOut = ldaattr.getName(context);
						} else {
							IDAuAttrInfos ldaattrattr = ldaattr.getAttrInfos(context);
							if (null != ldaattrattr) {
								String yesString = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.BooleanTrue");
								String noString = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.BooleanFalse");
								// TYPE case
								if (2 == infoKind) {
										infoOut = ldaattrattr.getType(context);
										// Only "string" is matched ignoring case. The other type
										// names must match exactly, and an unmatched name is shown
										// as returned.
										if ("string".equals(infoOut.toLowerCase())) {
											infoOut = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeString");
											String length = ldaattrattr.getLength(context);
											// A length of zero or less adds nothing. The length
											// must parse as an int.
											if ((null != length) && !length.isEmpty() && Integer.valueOf(length) > 0) {
												infoOut = infoOut.concat(" (" + length + ")");
											}
										} else if (infoOut.equals("Integer")) {
											infoOut = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeInteger");
										} else if (infoOut.equals("Boolean")) {
											infoOut = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeBoolean");
										} else if (infoOut.equals("Date")) {
											infoOut = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeDate");
										} else if (infoOut.equals("Real")) {
											infoOut = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeReal");
										}					
								} 
								// DEFAULT VALUE case
								else if (3 == infoKind) {
									infoOut = ldaattrattr.getDefaultValue(context);
								} 
								// UNIT case
								else if (4 == infoKind) {
									infoOut = ldaattrattr.getPreferredUnit(context);
								} 
								// USER ACCESS case
								else if (5 == infoKind) {
									infoOut = ldaattrattr.getUserAccess(context);
									// An access value other than these three is shown unchanged.
									if (infoOut.equals("ReadWrite")) {
										infoOut = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AttributeUserAccessReadWrite");
									} else if (infoOut.equals("ReadOnly")) {
										infoOut = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AttributeUserAccessReadOnly");
									} else if (infoOut.equals("None")) {
										infoOut = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AttributeUserAccessNone");
									} 
								} 
								// RESET ON CLONING case
								else if (6 == infoKind) {
									infoOut = ldaattrattr.getResetOnCloning(context) ? yesString : noString;
								} 
								// RESET ON NEW VERSION case
								else if (7 == infoKind) {
									infoOut = ldaattrattr.getResetOnNewVersion(context) ? yesString : noString;
								} 
							} // -> NULL attrattr
						}
					} // -> NULL attr
				} // -> NULL type
			} // -> NULL ldadm
		}
		
		return infoOut;
	}

	/**
	 * The infoKind numbers passed by these wrappers must match the branches of getAttrInformation:
	 * 1 name, 2 type, 3 default, 4 unit, 5 access, 6 to 11 yes/no flags, 12 predicate.
	 */
	public static String getAttrName(Context context, String[] args) throws Exception {
		return getAttrInformation(context, args, 1);
	}
	public static String getAttrType(Context context, String[] args) throws Exception {
		return getAttrInformation(context, args, 2);
	}
	public static String getAttrDefaultValue(Context context, String[] args) throws Exception {
		return getAttrInformation(context, args, 3);
	}
	public static String getAttrUnit(Context context, String[] args) throws Exception {
		return getAttrInformation(context, args, 4);
	}
	public static String getAttrProtection(Context context, String[] args) throws Exception {
		return getAttrInformation(context, args, 5);
	}
	public static String getAttrResetCloning(Context context, String[] args) throws Exception {
		return getAttrInformation(context, args, 6);
	}
	public static String getAttrResetNew(Context context, String[] args) throws Exception {
		return getAttrInformation(context, args, 7);
	}
	public static String getAttrMultiVal(Context context, String[] args) throws Exception {
		return getAttrInformation(context, args, 8);
	}
	public static String getAttr3Dxml(Context context, String[] args) throws Exception {
		return getAttrInformation(context, args, 9);
	}
	public static String getAttrV6Exportable(Context context, String[] args) throws Exception {
		return getAttrInformation(context, args, 10);
	}
	public static String getAttrIndexation(Context context, String[] args) throws Exception {
		return getAttrInformation(context, args, 11);
	}
	public static String getAttr6wPredicate(Context context, String[] args) throws Exception {
		return getAttrInformation(context, args, 12);
	}

	/**
	 * These program methods build HTML fragments for form fields. The radio ids and input names they
	 * emit are read by inline scripts in the editDataForm page, so they act as a contract between the
	 * methods.
	 */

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
                    "type=\"text\" id=\"attrRange_0_rng\" name=\"attrRange_0_rng\" value=\"\" />");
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


	/**
	 * Builds the range editor for the attribute objectId: one input row per visual range value in
	 * edit mode, a read-only list otherwise. If the attribute cannot be found, the result is an
	 * empty string.
	 */
	public static String getRangeEditHTML(Context context, String[] args) throws Exception{
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		HashMap requestMap = (HashMap)programMap.get("requestMap");
		String objectId = (String) requestMap.get("objectId");
		String mode = getMapParam(requestMap,"mode");
		
		StringBuffer sb = new StringBuffer();
		IDAuManager dauManager = getDAuManager(context);
		IDAuAttribute dAuAttributeInstance = dauManager.getAttributeFromId(context, objectId);
		ArrayList<String> visualRangeList = new ArrayList<String>();
		ArrayList<String> attrRangeList = new ArrayList<String>();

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

				    	 String strVisualRangeElement = escapeHtml(iter.next());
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
				    		 attrRangeElement=escapeHtml(DAuUtilities.convertToMillisecondes(context,attrRangeList.get(iRangeIndex)));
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
				    		 // multivalued one gets the text "None" once, on the first row, in their place.
				    		 if (!isMultivaluatedBln){
				    			 if (attrType.equalsIgnoreCase("date"))
				    				 sb.append(strBeginTaging + strInputAttrRangeDsbDisplay + strCalendarActionNonAviable + strImage + strRemoveRowButton + strMSValue + strEndTaging);
				    			 else
				    				 sb.append(strBeginTaging + strTextInput + strRemoveRowButton + strMSValue + strEndTaging);
				    		 }else if (iElementIndex==1) {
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
						 String strVisualRangeElement = iter.next();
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
	 * @param args       - arguments pack
	 */
	public static String getEditAttribute6WpredicateHTML(Context context, String[] args) throws Exception {
		String NLS6WPredicateValue_Id ="";    // 6W predicate Id
		String NLS6WPredicate_Name = "";   // NLS value (to display)

		// The predicate id is read before the request map is unpacked here.
		NLS6WPredicateValue_Id = getAttr6wPredicate(context,args);
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		HashMap requestMap = (HashMap)programMap.get("requestMap");
		getMapParam(requestMap,"form");
		String mode = getMapParam(requestMap,"mode");

		StringBuffer sb = new StringBuffer();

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
				strOut.append("<input type=\"text\" id=\"defaultValue\" name=\"defaultValue\" value=\""+escapeHtml(defaultValue)+"\" disabled>&nbsp;");
			else
				strOut.append("<input type=\"text\" id=\"defaultValue\" name=\"defaultValue\" value=\""+escapeHtml(defaultValue)+"\">&nbsp;");
			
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
			strOut.append(escapeHtml(defaultValue));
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
		String strOID = getMapParam(programMap, "parentOID");
		String strMode = getMapParam(programMap, "mode");
		String strForm = getMapParam(programMap, "form");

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
			if (strForm.equals("FullEditCustoVolatileAttributeForm")) // check edit form
				strOut.append("<select id=\"multiValId\" name=\"multiVal\">");
			else if (isDateType == true)
				strOut.append("<select id=\"multiValId\" name=\"multiVal\" onchange=\"javascript:removeEditRangeFields();javascript:resetEditFields();\">");
			else
				strOut.append("<select id=\"multiValId\" name=\"multiVal\" onchange=\"javascript:onChangeEditMultiValue(this);\">");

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
		String strMode = getMapParam(programMap, "mode");


		IDAuManager dAuManager = getDAuManager(context);
		IDAuAttribute attr_c = null;

		if ((oidAttribute != null) && !"null".equals(oidAttribute)) {
			try {attr_c=dAuManager.getAttributeFromId(context, oidAttribute);}
			catch (Exception e) {attr_c = null;}

			if ( strMode!=null)
			{
				if (strMode.equals("edit") == true && null != attr_c){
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

		String objectId = getMapParam(programMap, "rowIds");
		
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
					if (strMode.equals("edit") == true && null != attr_c)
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
		

		IDAuManager dAuManager = getDAuManager(context);
	    DAuData rootElement = null;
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




    public static String getScopesCustoExtension(Context context, String[] args) throws Exception
    {

        // The arguments are a packed map; only rowIds is read from it, and it drives this method.
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        StringBuffer sbReturn = new StringBuffer();

        String rowId = getMapParam(programMap, "rowIds");

        DAuData dAuData;
        String nextScopeId = "";
        ArrayList<IDAuType> listOfScopes = new ArrayList<IDAuType>();

        // An empty rowIds returns an empty string, so no scope field is rendered when no row is
        // selected.
        if (!"" .equals(rowId))
        {
            IDAuManager dau = getDAuManager(context);
            dAuData = dau.getTypeOrExtensionFromId(context, rowId);
            IDAuExtension idauExt = dAuData.IDAUEXTENSION;

            // Only an extension has scopes, so a type or other id is rejected here with the
            // localized "new extension" error.
            if (idauExt == null)
            {
                String s = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.ErrMsg.NewExt");
                throw new OntoException(s);
            }

            listOfScopes.addAll(idauExt.getScopes(context, true));

            // The read-only text area shows one scope name per line, in the order getScopes
            // returns them.
            sbReturn.append( "<textarea disabled>");

            for (IDAuType scope : listOfScopes)
            {
                sbReturn.append( scope.getName(context) + "\n");

                // Every id is followed by " | ", so the trailing separator is always present; two
                // scopes with ids A and B give "A | B | ".
                nextScopeId += scope.getID(context) + " | ";
            }
            sbReturn.append( "</textarea>");

            // The joined ids go into a hidden field named extScopesOID so they are posted back
            // with the form.
            sbReturn.append( "<input type=\"hidden\" id=\"extScopesOID\" name=\"extScopesOID\" value=\"" + nextScopeId + "\">&nbsp;");

        }

        return sbReturn.toString();
    }

    /**
     * Access check: true unless objectId resolves to a uniqueness key. An empty objectId or a
     * failed lookup leaves it true.
     */
    public static Boolean accessUKEditAttributes(Context context, String[] args)throws Exception
    {
        HashMap programMap = (HashMap)JPO.unpackArgs(args);
        String  objectId = getMapParam(programMap,"objectId");    
        boolean accessBool = true;
        if (!"".equals(objectId))
        {
            IDAuManager dau = getDAuManager(context);
            try
            {
                IDAuUniquenessKey idauUK = dau.getUniquenessKeyFromId(context, objectId);
                if (idauUK != null)
                {
                    accessBool = false;
                }
            }
            catch (Exception exc)
            {
                // NOP
            }
        }
        return accessBool;
    }

    /**
     * Exact inverse of accessUKEditAttributes: true only when objectId resolves to a uniqueness
     * key.
     */
    public static Boolean accessNewDeploymentConstrainedAttr(Context context, String[] args)throws Exception
    {
        return (! accessUKEditAttributes(context, args));
    }

    /**
     * Same rule as accessUKEditAttributes: false only when objectId is a uniqueness key.
     */
    public static Boolean accessExtEditScopes(Context context, String[] args)throws Exception
    {
        HashMap programMap = (HashMap)JPO.unpackArgs(args);
        String  objectId = getMapParam(programMap,"objectId");    
        boolean accessBool = true;
        if (!"".equals(objectId))
        {
            IDAuManager dau = getDAuManager(context);
            try
            {
                IDAuUniquenessKey idauUK = dau.getUniquenessKeyFromId(context, objectId);
                if (idauUK != null)
                {
                    accessBool = false;
                }
            }
            catch (Exception exc)
            {
                // NOP
            }
        }

        return accessBool;
    }

    /**
     * Table rows for the magnitudes; each magnitude string serves as both the row id and its
     * displayed name.
     */
    @ProgramCallable
    public static MapList getMagnitudesList(Context context, String[] args)throws Exception
    {
        MapList ret = new MapList();
        IDAuManager dau = getDAuManager(context);
        // A missing manager or magnitude list yields an empty table rather than an error.
        if(null != dau)
        {
            ArrayList<String> list = dau.getMagnitudes(context);
            if(null != list)
            {
                Iterator it = list.iterator();
                while(it.hasNext())
                {
                    String currentMag = (String) it.next();
                    HashMap map = new HashMap();
                    map.put("id", currentMag);
                    map.put("name", currentMag);
                    ret.add(map);
                }
            }
        }
        return ret;
    }

    /**
     * Builds one column of values from the rows in objectList. typeInfo 1 gives translated
     * magnitude names, 2 gives an empty string per row, and any other value adds nothing.
     */
    private static Vector<String> getMagnitudeInfo(Context context, String[] args, int typeInfo) throws Exception
    {
        Vector<String> ret = new Vector<String>();

        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        MapList resultList = (MapList) programMap.get("objectList");

        if (null != resultList)
        {
            Iterator it = resultList.iterator();
            if (null != it)
            {
                while(it.hasNext())
                {
                    HashMap currentMap = (HashMap) it.next();
                    // Null rows are skipped, so they add no entry to the returned column.
                    if (null != currentMap)
                    {
                        if (1 == typeInfo)
                        {
                            String name = (String) currentMap.get("id");
                            // Dimension keys carry the DSDim_ prefix; "Length" becomes
                            // "DSDim_Length", and "DSDim_Length" is left unchanged.
                            String admPrefixe = "DSDim_";
                            if (! name.startsWith(admPrefixe)) name = admPrefixe + name;
                            // The label is looked up for the user's language, under the
                            // "Dimension" admin keys.
                            String translation = EnoviaResourceBundle.getAdminI18NString(context, "Dimension", name, context.getLocale().getLanguage());
                            if ((null != name) && (! name.isEmpty()))
                            {
                                ret.addElement(translation);
                            }
                        }
                        else if (2 == typeInfo)
                        {
                            ret.addElement("");
                        }
                    }

                }
            }
        }

        return ret;
    }

    public static Vector<String> getMagnitudeName(Context context, String[] args) throws Exception
    {
        return getMagnitudeInfo(context, args, 1);
    }

    public static Vector<String> getMagnitudeComment(Context context, String[] args) throws Exception
    {
        return getMagnitudeInfo(context, args, 2);
    }

    /**
     * objectId here is an attribute id; the units listed are those of that attribute's magnitude.
     */
    public static StringList getAttributeMagnitudeUnits(Context context, String[] args)throws Exception
    {
        HashMap programMap = (HashMap)JPO.unpackArgs(args);
        String attributeId = getMapParam(programMap,"objectId");
        IDAuManager dau = getDAuManager(context);
        IDAuAttribute dauAttr = dau.getAttributeFromId(context, attributeId);
        StringList list = new StringList();
        if(null != dau)
        {
            ArrayList<String> listOfUnits = dau.getMagnitudeUnits(context, dauAttr.getAttrInfos(context).getMagnitude(context));
            for(int i = 0; i<listOfUnits.size(); i++)
            {
                list.addElement(listOfUnits.get(i));
            }

        }
        return list;
    }

    /**
     * Fixed choice list whose order is read-write, read-only, none; all three labels are
     * localized.
     */
    public static StringList getAttributeProtections(Context context, String[] args)throws Exception
    {
        StringList list = new StringList();
        list.addElement(DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AttributeUserAccessReadWrite" ));
        list.addElement(DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AttributeUserAccessReadOnly" ));
        list.addElement(DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AttributeUserAccessNone" ));
        return list;
    }

    /**
     * Edit access on types: true only for a modifiable type whose core type is exactly
     * "PLMCoreReference" or "PLMCoreRepReference". The comparison is case-sensitive.
     */
    public static Boolean accessEditTypes(Context context, String[] args)throws Exception {
        HashMap programMap = (HashMap)JPO.unpackArgs(args);
        String  objectId = getMapParam(programMap,"objectId");    
        boolean accessBool = true;
        IDAuManager dau = getDAuManager(context);
        try
        {
            DAuData dauData = dau.getTypeOrExtensionFromId(context, objectId);
            // If objectId resolves to nothing, the default of true is returned.
            if (null != dauData)
            {
                IDAuType dauType = dauData.IDAUTYPE;
                if (null != dauType)
                {
                    String coreType = dauType.getCoreType(context);
                    if (dauType.canBeModified(context))
                    {
                        if( !coreType.isEmpty())
                        {
                            if ("PLMCoreReference".equals(coreType) || "PLMCoreRepReference".equals(coreType))
                            {
                                accessBool = true;
                            }
                            else
                            {
                                accessBool = false;
                            }
                        }
                        else
                        {
                            accessBool = false;
                        }
                    }
                    else
                    {
                        accessBool = false;
                    }

                }
                else
                {
                    accessBool = false;
                }
            }
        }
        catch (Exception exc)
        {
            // NOP
        }

        return accessBool;
    }

    /**
     * Access to the icon name. Types follow the DS-modeler rule below, extensions follow their
     * nature bits, and anything else gets false.
     */
    public static Boolean accessIconName(Context context, String[] args)throws Exception
    {
        HashMap programMap = (HashMap)JPO.unpackArgs(args);
        String  objectId = getMapParam(programMap,"objectId");    
        String formName = getMapParam(programMap, "form");

        boolean accessBool = false;
        IDAuManager dau = getDAuManager(context);
        try
        {
            DAuData dauData = dau.getTypeOrExtensionFromId(context, objectId);
            if (null != dauData)
            {
                IDAuType objectType = dauData.IDAUTYPE;
                IDAuExtension objectExtension = dauData.IDAUEXTENSION;
                if (null != objectType)
                {
                    // A type from a DS modeler package is editable only in NewCustoTypeForm; any
                    // type from another package is always allowed.
                    if (objectType.getPackage(context).isDSModeler(context) && (! formName.equals("NewCustoTypeForm"))) accessBool = false;
                    else accessBool = true;
                }
                else if (objectExtension != null)
                {
                    // The bits are tested independently. 0x40 alone grants access, and 8 grants it
                    // only together with 1; for example 9 gives true, 8 gives false and 0x40 gives
                    // true.
                    int natureInfos = objectExtension.getNatureInfos(context);
                    if ((natureInfos & 0x40) == 0x40)
                    {
                        accessBool = true;
                    }
                    // Cas des extensions
                    if ((natureInfos & 8) == 8)
                    {
                        if ((natureInfos & 1) == 1)
                        {
                            accessBool = true;
                        }
                    }
                }
            }
        }
        catch (Exception exc)
        {
            // Any failure, including a missing "form" parameter on the type path, denies access.
            accessBool = false;
        }
        return accessBool;
    }
    /**
     * True for types whose core type is exactly "PLMCoreReference" or "PLMCoreRepReference", and
     * also when objectId resolves to nothing. There is no try block here, so lookup errors
     * propagate to the caller.
     */
    public static Boolean accessCreateInstanceName(Context context, String[] args)throws Exception {
        HashMap programMap = (HashMap)JPO.unpackArgs(args);
        String  objectId = getMapParam(programMap,"objectId");    
        boolean accessBool = true;
        IDAuManager dau = getDAuManager(context);
        DAuData dAuData = dau.getTypeOrExtensionFromId(context, objectId);
        if (null != dAuData)
        {
            IDAuType dauType = dAuData.IDAUTYPE;
            if (null != dauType)
            {
                String coreType = dauType.getCoreType(context);
                if( !coreType.isEmpty())
                {
                    if ("PLMCoreReference".equals(coreType) || "PLMCoreRepReference".equals(coreType))
                    {
                        accessBool = true;
                    }
                    else accessBool = false;
                }
                else accessBool = false;
            }
            else accessBool = false;
        }
        return accessBool;
    }

    /**
     * Table rows for the instances declared for the type objectId, with each row giving the
     * instance id and name.
     */
    @ProgramCallable
    public static MapList getAvailableInstancesList(Context context, String[] args)throws Exception
    {
        ArrayList<IDAuType> instancesNames = new ArrayList<IDAuType>();
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        String objectId = (String) programMap.get("objectId");
        String packageId = (String) programMap.get("parentOID");
        DAuData dAuData = null;

        MapList ret = new MapList();
        // A null or empty objectId returns an empty table.
        if ((null != objectId) && (! objectId.isEmpty()))
        {
            IDAuManager dau = getDAuManager(context);
            if (null != dau)
            {
                // The package from parentOID is used when it resolves; otherwise the type's own
                // package supplies the instance names.
                IDAuPackage idauPackage = dau.getPackageFromId(context, packageId);
                if (null != idauPackage)
                {
                    dAuData = dau.getTypeOrExtensionFromId(context, objectId);
                    if (null != dAuData)
                    {
                        IDAuType idauType = dAuData.IDAUTYPE;
                        if (idauType != null)
                        {
                            instancesNames.addAll(idauPackage.getInstanceNamesForType(context, idauType));
                        }
                    }
                }
                else
                {
                    dAuData = dau.getTypeOrExtensionFromId(context, objectId);
                    if (null != dAuData)
                    {
                        IDAuType idauType = dAuData.IDAUTYPE;
                        if (idauType != null)
                        {
                            IDAuPackage idauTypePackage = idauType.getPackage(context);
                            if (idauTypePackage != null)
                            {
                                instancesNames.addAll( idauType.getPackage(context). getInstanceNamesForType(context, idauType));
                            }
                        }
                    }
                }
                for (int i = 0; i < instancesNames.size(); i++)
                {
                    IDAuType idauType = instancesNames.get(i);
                    if (null != idauType)
                    {
                        String id = idauType.getID(context);
                        // Instances without an id are left out, because the id is the row key.
                        if ((null != id) && (! id.isEmpty()))
                        {
                            HashMap tmpMap = new HashMap();
                            tmpMap.put("id", id);
                            tmpMap.put("name", idauType.getName(context));
                            ret.add(tmpMap);
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Choice list of instance names. The leading empty string makes a blank choice the first
     * entry.
     */
    public static StringList getInstanceNames(Context context, String[] args) throws Exception
    {
        StringList ret = new StringList();
        ret.addElement("");

        HashMap programMap = (HashMap) JPO.unpackArgs(args);

        // For this caller the request parameters sit in the nested "requestMap", not at the top
        // level of the packed map.
        programMap = (HashMap) programMap.get("requestMap");

        String objectId = (String) programMap.get("objectId");
        String packageId = (String) programMap.get("parentOID");

        DAuData dAuData = null;

        if ((null != objectId) && (! objectId.isEmpty()))
        {
            IDAuManager dau = getDAuManager(context);
            if (null != dau)
            {
                // Package lookup follows the same rule as getAvailableInstancesList: parentOID
                // first, then the type's own package.
                IDAuPackage idauPackage = dau.getPackageFromId(context, packageId);
                if (null != idauPackage)
                {
                    dAuData = dau.getTypeOrExtensionFromId(context, objectId);
                    if (null != dAuData)
                    {
                        IDAuType idauType = dAuData.IDAUTYPE;
                        if (idauType != null)
                        {
                            ret.addAll( idauPackage.getInstanceNamesForType(context, idauType));
                        }
                    }
                }
                else
                {
                    dAuData = dau.getTypeOrExtensionFromId(context, objectId);
                    if (null != dAuData)
                    {
                        IDAuType idauType = dAuData.IDAUTYPE;
                        if (idauType != null)
                        {
                            IDAuPackage idauTypePackage = idauType.getPackage(context);
                            if (idauTypePackage != null)
                            {
                                ret.addAll( idauType.getPackage(context).getInstanceNamesForType(context, idauType));
                            }
                        }
                    }
                }

            }
        }

        return ret;
    }

    public static StringList getTrueFalse(Context context, String[] args)throws Exception
    {
        return getTrueFalse(context, args, true);
    }

    public static StringList getFalseTrue(Context context, String[] args)throws Exception
    {
        return getTrueFalse(context, args, false);
    }

    /**
     * Localized two-value list. order=true puts True first and false puts False first, which sets
     * the default choice.
     */
    public static StringList getTrueFalse(Context context, String[] args, boolean order)throws Exception
    {
        StringList returnList = new StringList();

        String strTrue = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.BooleanTrue");
        String strFalse = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.BooleanFalse");

        if (order)
        {
            returnList.addElement(strTrue);
            returnList.addElement(strFalse);
        }
        else
        {
            returnList.addElement(strFalse);
            returnList.addElement(strTrue);
        }
        return returnList;
    }

    /**
     * Returns an input that is checked by default. The name is inserted unquoted, so it must be a
     * single token with no spaces or quotes.
     */
    private static String getAttributeCheckboxCode(Context context, String[] args, String checkboxName)throws Exception
    {
        StringBuffer sbReturn = new StringBuffer();
        sbReturn.append("<input type=\"checkbox\" id=" + checkboxName + " name=" + checkboxName + " checked/>");

        return sbReturn.toString();
    }

    public static String getResetCloningCheckbox(Context context, String[] args)throws Exception
    {
        return getAttributeCheckboxCode(context, args, "resetCloning");
    }

    public static String getResetNewCheckbox(Context context, String[] args)throws Exception
    {
        return getAttributeCheckboxCode(context, args, "resetNew");
    }

    /**
     * Diagnostic hook that prints the packed argument map to standard output; it always returns 0.
     */
    public static int printAttributeMap(Context context, String[] args) throws Exception
    {       
        HashMap programMap = (HashMap) JPO.unpackArgs(args);

        System.out.println( "GMX - printAttributeMap - entree" );
        printMap(programMap);
        System.out.println( "GMX - printAttributeMap - sortie" );
        return 0;
    }



    /**
     * objectId is the package id here. Each extension in that package with a non-empty id becomes
     * a row.
     */
    @ProgramCallable
    public static MapList getDeploymentExtensions(Context context, String[] args)throws Exception
    {
        MapList ret = new MapList();

        String packageId = (String) ((HashMap) JPO.unpackArgs(args)).get("objectId");

        IDAuManager dau = getDAuManager(context);
        if (null != dau)
        {
            IDAuPackage idauPackage = dau.getPackageFromId(context, packageId);
            if (null != idauPackage)
            {
                ArrayList<IDAuExtension> list = idauPackage.getExtensions(context);
                if (null != list)
                {
                    for (int i = 0; i < list.size(); i++)
                    {
                        IDAuExtension idauExt = list.get(i);
                        if (null != idauExt)
                        {
                            String id = idauExt.getID(context);
                            if ((null != id) && (! id.isEmpty()))
                            {
                                HashMap tmpMap = new HashMap();
                                tmpMap.put("id", id);
                                tmpMap.put("name", idauExt.getName(context));
                                ret.add(tmpMap);
                            }
                        }
                    }
                }
            }
        }
        return ret;
    }


    /**
     * Lists the attributes of the extension objectId; both parentOID and objectId must be
     * non-empty.
     */
    @ProgramCallable
    public static MapList getDeploymentAttributes(Context context, String[] args)throws Exception
    {
        MapList ret = new MapList();
        DAuData dAuData = null;
        HashMap programMap = (HashMap) JPO.unpackArgs(args);

        String packageId = (String) programMap.get("parentOID");
        String objectId = (String) programMap.get("objectId");

        System.out.println("GMX - getDeploymentAttributes - packageId : " + packageId );
        System.out.println("GMX - getDeploymentAttributes - extensionId : " + objectId );
        if ((null != packageId) && (! packageId.isEmpty())
                && (null != objectId) && (! objectId.isEmpty()))
        {
            IDAuManager dau = getDAuManager(context);
            if (null != dau)
            {
                try
                {
                    dAuData = dau.getTypeOrExtensionFromId(context, objectId);
                    if (null != dAuData)
                    {
                        IDAuExtension idauExt = dAuData.IDAUEXTENSION;
                        if (null != idauExt)
                        {
                            ArrayList<IDAuAttribute> listAttr = idauExt.getAttributes(context);
                            if (null != listAttr)
                            {
                                Iterator it = listAttr.iterator();
                                if (null != it)
                                {
                                    while (it.hasNext())
                                    {
                                        IDAuAttribute curAttr = (IDAuAttribute) it.next();
                                        if (null != curAttr)
                                        {
                                            String id = curAttr.getID(context);
                                            if ((null != id) && (! id.isEmpty()))
                                            {
                                                HashMap tmpMap = new HashMap();
                                                tmpMap.put("id", id);
                                                tmpMap.put("name", curAttr.getName(context));
                                                ret.add(tmpMap);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else
                        {
                            IDAuType idauTypeOrInstance = dAuData.IDAUTYPE;
                            if (idauTypeOrInstance == null) idauTypeOrInstance = dAuData.IDAUINSTANCE;
                            if (null != idauTypeOrInstance)
                            {
                                System.out.println("GMX - getDeploymentAttributes - KO - TYPE DE DEPLOIEMENT ???");
                            }
                        }
                    }
                }
                catch (Exception exc)
                {
                    System.out.println("GMX - getDeploymentAttributes - getTypeOrExtensionFromId avec un ID de Package");
                }
            }
        }
        return ret;
    }


    /**
     * Lists the attributes constrained by the uniqueness key objectId, but only when the key
     * constrains a type or an extension.
     */
    @ProgramCallable
    public static MapList getDeploymentConstrainedAttributes(Context context, String[] args)throws Exception
    {
        MapList ret = new MapList();
        HashMap programMap = (HashMap) JPO.unpackArgs(args);

        String packageId = (String) programMap.get("parentOID");
        String objectId = (String) programMap.get("objectId");

        if ((null != packageId) && (! packageId.isEmpty())
                && (null != objectId) && (! objectId.isEmpty()))
        {
            IDAuManager dau = getDAuManager(context);
            if (null != dau)
            {
                try
                {
                    IDAuUniquenessKey idauUK = dau.getUniquenessKeyFromId(context, objectId);
                    if (null != idauUK)
                    {
                        IDAuExtension idauExt = idauUK.getConstrainedExtension(context);
                        IDAuType idauType = idauUK.getConstrainedType(context);
                        if ((null != idauExt) || (null != idauType))
                        {
                            ArrayList<IDAuAttribute> listAttr = idauUK.getConstrainedAttributes(context);
                            if (null != listAttr)
                            {
                                Iterator it = listAttr.iterator();
                                if (null != it)
                                {
                                    while (it.hasNext())
                                    {
                                        IDAuAttribute curAttr = (IDAuAttribute) it.next();
                                        if (null != curAttr)
                                        {
                                            String id = curAttr.getID(context);
                                            if ((null != id) && (! id.isEmpty()))
                                            {
                                                HashMap tmpMap = new HashMap();
                                                tmpMap.put("id", id);
                                                tmpMap.put("name", curAttr.getName(context));
                                                ret.add(tmpMap);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else
                        {
                            System.out.println("MFL - getDeploymentConstrainedAttributes - KO - Constrained TYPE/Extension DE DEPLOIEMENT ???");
                        }
                    }
                }
                catch (Exception exc)
                {
                    System.out.println("MFL - getDeploymentConstrainedAttributes - KO - getUniquenessKeyFromId with bad UniquenessKey ID");
                }
            }
        }
        return ret;
    }


    /**
     * Rows for the package objectId followed by its single direct parent. Any failure returns the
     * rows collected so far, so this method never throws.
     */
    @ProgramCallable
    public static MapList getCurrentAndParentPackages(Context context, String[] args){
        MapList ret = new MapList() ;
        HashMap programMap = null;
        String packageId = "";
        try {
            programMap = (HashMap) JPO.unpackArgs(args);
        } catch (Exception e) {
        }
        String objectId = (String) programMap.get("objectId");
        if (null != objectId && !objectId.isEmpty()) {
            IDAuManager dau = null;
            try {
                dau = getDAuManager(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != dau) {
                try {
                    IDAuPackage currentPackage = dau.getPackageFromId(context, objectId);
                    if (currentPackage != null){
                        ArrayList<IDAuPackage> parentsList = currentPackage.getDirectParents(context);
                        IDAuPackage parentPackage = null;
                        if (parentsList != null){
                            int nbParents = parentsList.size();
                            // No parents leaves parentPackage null; more than one parent is
                            // rejected, so the result is empty.
                            if (nbParents > 0) {
                                if (nbParents == 1) {
                                    parentPackage = parentsList.get(0);
                                } else {
                                    throw new Exception("getRootsFromCustoPackage: "
                                            + " Package modified outside of Custo tool and contains multiple parents.");
                                }
                            }
                        }
                        // The order is the current package first, then its parent, and rows are
                        // added in that order.
                        ArrayList<IDAuPackage> listToDisplay = new ArrayList<IDAuPackage>();
                        listToDisplay.add(currentPackage);
                        listToDisplay.add(parentPackage);

                        Iterator it2 = listToDisplay.iterator();
                        while (it2.hasNext()) {
                            IDAuPackage auPackage = (IDAuPackage) it2.next();
                            packageId = auPackage.getID(context);
                            // Packages with an empty id are not listed.
                            if (!packageId.isEmpty()) {
                                HashMap tmpMap = new HashMap();
                                tmpMap.put("id", packageId);
                                tmpMap.put("name", auPackage.getName(context));
                                ret.add(tmpMap);
                            }
                        }
                    }
                } catch (Exception exc) {
                }
            }
        }
        return ret;
    }

	
    @ProgramCallable
    public static MapList getExtensionExtendedTypesList(Context context, String[] args) {
        // Stays empty when objectId is missing or empty, or when no manager is available.
        MapList retVal = new MapList();

        HashMap programMap = null;
    	try {
            programMap = (HashMap) JPO.unpackArgs(args);
        } catch (Exception ex3) { }
                        
        String selectedPackageOid = (String) programMap.get("objectId");
            
        if (null != selectedPackageOid && !selectedPackageOid.isEmpty()) {
            	IDAuManager theDAuManager = null;
            	try {
            		theDAuManager = getDAuManager(context);
                } catch (Exception ex2) {
					ex2.printStackTrace();
				}
            	
                if (null != theDAuManager) {
                	// Case 1 selected object is an extension 
                	try {   
	                	DAuData data = theDAuManager.getTypeOrExtensionFromId(context, selectedPackageOid);
	                	
	                	if(null != data) {
	              	      IDAuExtension ext = data.IDAUEXTENSION;
	              	      if(null != ext) {
	              	    	  // When the nature infos of the extension have bit 0x00000100 set,
	              	    	  // the list is replaced by getAllTypes for the extension's own
	              	    	  // package. Otherwise the list is built from the package and its
	              	    	  // single direct parent.
	              	    	  if((ext.getNatureInfos(context) & 0x00000100) == 0x00000100) {
	              	    		retVal = getAllTypes(context, args, ext.getPackage(context).getID(context));
	              	    	  } else {
	              	    		  IDAuPackage pack = ext.getPackage(context);
	              	    		  IDAuPackage parentPack = null;
	              	    		  // A package with more than one direct parent is rejected below.
	              	    		  // The exception thrown there is swallowed by the empty catch at
	              	    		  // the end of Case 1, so this case then adds nothing.
	              	    		  ArrayList<IDAuPackage> packParentList = pack.getDirectParents(context);
	              	    		  if(packParentList != null) {
	              	    			  int size = packParentList.size();
	              	    			  if(size > 0) {
	              	    				  if( size == 1 ) {
	              	    					parentPack = packParentList.get(0);
	              	    				  } else {
	              	    					  throw new Exception("getRootsFromCustoPackage:  Package modified outside of Custo tool and contains multiple parents."); //$NON-NLS-1$
	                                     }
	              	    			  }
	              	    		  }
	              	    		  
	              	    		  // Order of the result: parent types, then package types, then
	              	    		  // parent instances, then package instances. Nothing is
	              	    		  // deduplicated, so an element reachable both ways appears twice.
	              	    		  // A package without a parent gives its own types and instances only.
	              	    		  ArrayList<IDAuType> typs = (null != parentPack) ? parentPack.getExtensibleTypes(context) : new ArrayList<IDAuType>();
	              	    		  typs.addAll(pack.getExtensibleTypes(context));
	              	    		  if (null != parentPack) typs.addAll(parentPack.getExtensibleInstances(context));
	              	    		  typs.addAll(pack.getExtensibleInstances(context));
	              	    		  
	              	    		  for (IDAuType typ : typs) {
	              	    			  HashMap elem = null;
	              	    			  String id = typ.getID(context);
	              	    			  // Elements with an empty id are left out of the list; the
	              	    			  // same filter applies in Case 2.
	              	    			  if (!id.isEmpty()) {
	              	    				  elem = new HashMap<>();
	              	    				  elem.put("id", id);
	              	    				  elem.put("name", typ.getName(context));
	              	    				  retVal.add(elem);  
                                          
	              	    			  }
	              	    		  }
	              	    	  }
	              	      }
	                	}
                	} catch (Exception ex) { }

                	// Case 2 selected object is a package 
                	try{
                		// Case 2 always runs after Case 1, and its rows are appended to the same
                		// list. An id that resolves both as extension and as package therefore
                		// yields the rows of both cases. A failure here leaves the rows of Case 1
                		// in place.
                		IDAuPackage selectedPack = theDAuManager.getPackageFromId(context, selectedPackageOid);
                		
                		if(null != selectedPack) {
                			ArrayList<IDAuType> typs = new ArrayList<IDAuType>();
                			typs.addAll(selectedPack.getExtensibleTypes(context));
                			typs.addAll(selectedPack.getExtensibleInstances(context));
                			
  	              	    	for (IDAuType typ : typs) {
		              	    		HashMap elem = null;
		              	    		String id = typ.getID(context);
		              	    		
		              	    		if (!id.isEmpty()) {
		              	    			elem = new HashMap<>();
		              	    			elem.put("id", id);
		              	    			elem.put("name", typ.getName(context));
		              	    			retVal.add(elem);  
			                                
		              	    		}
  	              	    	} 
                		}
                	} catch (Exception ex1) { }
                	
                }
        }             	

        return retVal;
    }
    
    /**
     * This method return a MapList of listed constrainable attributes from IDAuUniquenessKey object of interest
     */
    @ProgramCallable
    public static MapList getDeploymentConstrainableAttributes(
    		Context context, 
    		String[] args) 
    throws Exception {
    	MapList retVal = new MapList();

        HashMap programMap = (HashMap) JPO.unpackArgs(args);
            
        String parentPackageOid = (String) programMap.get("parentOID"); //$NON-NLS-1$
        String selectedObjectId = (String) programMap.get("objectId"); //$NON-NLS-1$
               
        // Both parentOID and objectId must be present and non-empty, otherwise the list is empty.
        // The key itself is looked up by objectId.
        if (null != parentPackageOid 
        		&& ! parentPackageOid.isEmpty()
        		&& null != selectedObjectId
        		&& ! selectedObjectId.isEmpty()) {

            IDAuManager theDAuManager = getDAuManager(context);

            if (null != theDAuManager) {
            	try {   
	                        	
                	IDAuUniquenessKey keyInProgress = theDAuManager.getUniquenessKeyFromId(context, selectedObjectId);
                	if (null != keyInProgress) {
	                	ArrayList<IDAuAttribute> al = new ArrayList<IDAuAttribute>();
	                	al.addAll(keyInProgress.getConstrainableAttributes(context));
	                	
	                	// all constrainable attributes of the key
	                	Iterator iter = al.iterator();
	                	if (null != iter) {
		                	while (iter.hasNext()) {
		                		IDAuAttribute attr = (IDAuAttribute) iter.next();
		                		
		                		if (null != attr) {
			                		String id = attr.getID(context); 
			                		if (null != id && ! id.isEmpty()) {
				                		HashMap elem = new HashMap<>();
				                		elem.put("id", id);     //$NON-NLS-1$
				                		elem.put("name",attr.getName(context));   //$NON-NLS-1$
				                		retVal.add(elem);  
			                		}
		                		}
		                	}   // while
		                }
                	} // not null key
                        
                } catch (Exception ex) { 
                	// The exception is not rethrown, so the attributes collected before the
                	// failure are still returned.
                	System.out.println("MFL - getDeploymentConstrainableAttributes - KO -");
                }
            }
        }             	

    	
    	return retVal;
    }
    
    @ProgramCallable
    public static MapList getDeploymentExtensionsPackagesList(Context context, String[] args) throws Exception {
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
            
        String selectedPackageOid = (String) programMap.get("objectId"); 
        
        // Runs before the package list is built, so that "AdminHasChanged" on the context is set
        // for this request even when no manager is obtained. It unpacks args a second time to read
        // DataCustoCacheIndex.
        context.setCustomData("AdminHasChanged", getIndexChangeStatus(context, args));
        
        
        MapList retVal = new MapList();

        IDAuManager theDAuManager = getDAuManager(context);
        
        if (null != theDAuManager) {
        	retVal = new MapList();
            
        	ArrayList<IDAuPackage> packList = new ArrayList<IDAuPackage>();
        	
        	String scopeNatureStr = "";
        	
        	// Retrieve ID of selected object
        	IDAuPackage selectedPack = theDAuManager.getPackageFromId(context, selectedPackageOid);
        	if(selectedPack == null) {    		
        		DAuData data = theDAuManager.getTypeOrExtensionFromId(context, selectedPackageOid);
        		if(null != data) { 
        			
        			IDAuExtension ext = data.IDAUEXTENSION;
        			if(ext != null) {//selectedPackageOid identifies an extension
        				// An extension that does not extend ER entities gives "TRUE" (within). One
        				// that does gives "FALSE" (across). A type, or an id that resolves to
        				// nothing, leaves the scope empty.
        				if ( ! ext.extendsEREntities(context) ) { // within
        					scopeNatureStr = "TRUE";
        				} else { // across
        					scopeNatureStr = "FALSE";
        				}
        			} else { // type
        				IDAuType typ = data.IDAUTYPE;
        				IDAuPackage ownerPack = typ.getPackage(context);
        			}
        			
        		}
        	} else { // selectedPackageOid identifies a package
        		// if the extension has scopeNatureStr of ACROSS, only the public EREntities Deployment packages should be shown
        		// if the extension has scopeNatureStr of WITHIN, only the public non-EREntities Deployment packages should be shown
        		// if the extension has scopeNatureStr of WITHOUT, all the public other deployment packages should be shown
        		
        		ArrayList<IDAuExtension> extensions = selectedPack.getExtensions(context);
        		// Only the first extension of the package decides the scope. A package without
        		// extensions leaves the scope empty.
        		if(!extensions.isEmpty()) {
        			if (extensions.get(0).extendsEREntities(context)) {
        				scopeNatureStr = "FALSE"; // Across
        			} else {
        				scopeNatureStr = "TRUE"; // Within
        			}
        		}
        	}
        	
        	// Retrieve specialization informations
        	ArrayList<IDAuPackage> packageList = theDAuManager.getSpecializationPackages(context, null);
        	
        	// Empty scope: all DS public packages plus every specialization package, with no ER
        	// filter.
        	if(scopeNatureStr.isEmpty()) {
	        	packList = theDAuManager.getDSPublicPackages(context);	
	        	packList.addAll(packageList);
        	}
        	else if("TRUE".equals(scopeNatureStr)) { // within
	        	packList = theDAuManager.getDSPublicPackages(context, true);
	        	// Within: keep only the specialization packages that are not ER packages.
	        	Iterator iterator = packageList.iterator();
	        	
	        	if(null != iterator) {
	        		while (iterator.hasNext()) {
	        			IDAuPackage pack = (IDAuPackage) iterator.next();	
	        			boolean isERPack = pack.isERPackage(context);
	        			if(isERPack == false) { // add package
	        				packList.add(pack);
	        			}
	        		}
	        	}
        	}
        	else if("FALSE".equals(scopeNatureStr)) { // across
	        	packList = theDAuManager.getDSPublicPackages(context, false);
	        	
	        	// Across: keep only the specialization packages that are ER packages.
	        	Iterator iterator = packageList.iterator();
	        	
	        	if(null != iterator) {
	        		while (iterator.hasNext()) {
	        			IDAuPackage pack = (IDAuPackage) iterator.next();	
	        			boolean isERPack = pack.isERPackage(context);
	        			if(isERPack == true) { // add package
	        				packList.add(pack);
	        			}
	        		}
	        	}
        	}
        	
        	
            if (null != packList) {
            	Iterator iterator = packList.iterator();
            	if(null != iterator) {
                	while (iterator.hasNext()) {
                		IDAuPackage pack = (IDAuPackage) iterator.next();
                		
                		if (null != pack) {
                    		String id = pack.getID(context); 
                    		if (null != id && ! id.isEmpty()) {
                        		HashMap elem = new HashMap<>();
                        		elem.put("id", id);     
                        		elem.put("name",pack.getName(context));   
                        		retVal.add(elem);  
                    		}
                		}
                	}   // while
                }
        	}
        }             	

        return retVal;
    }
    
    

    @ProgramCallable
    public static MapList getIRPCPackagesList(Context context, String[] args) throws Exception {
    	CustoConfigUniquenessKeyActivation custoConfigUkActivationInstance = null;
    	MapList retVal = new MapList();
    	
    	// All of the work is delegated to CustoConfigUniquenessKeyActivation, and its MapList is
    	// returned as it is.
    	custoConfigUkActivationInstance = new CustoConfigUniquenessKeyActivation();
    	if (null != custoConfigUkActivationInstance) {
    		retVal = custoConfigUkActivationInstance.getIRPCPackagesList(context, args);
    	}
    	return retVal;
    }
    
    /**
     * Adds up the numbers after '=' on every line that the MQL "version admin" command prints. For
     * example, the lines "x=3" and "y=4" give 7. A FrameworkException from the command is printed
     * and 0 is returned, so 0 stands for "unknown" to the callers.
     */
    private static int getCacheIndexAdmin(Context context){
		int cacheIndexAdmin = 0;
		String versionAdmin = null;
		try{	
			versionAdmin = MqlUtil.mqlCommand(context, "version admin;", false);
			StringTokenizer strTokenizer = new StringTokenizer(versionAdmin, "\n");
			String versionLine = null;
			while(strTokenizer.hasMoreTokens()){
				versionLine = strTokenizer.nextToken();
				// The substring after the first '=' must parse as an int. A line without '=' has
				// indexOf -1, so the whole line is parsed instead. A NumberFormatException is not
				// caught here and reaches the caller.
				cacheIndexAdmin += Integer.parseInt(versionLine.substring(versionLine.indexOf('=')+1));
			}
			
		}
		catch(FrameworkException ex){
		  ex.printStackTrace();
		}
    	return cacheIndexAdmin;
    }
    
    /**
     * Returns the same sum as the static helper, as a decimal string.
     */
    public String getCacheIndexAdmin(Context context,String[] args){
		return String.valueOf(getCacheIndexAdmin(context));
    }
    
    /**
     * Returns "true" when the admin cache index read now is 0 or differs from the
     * DataCustoCacheIndex the caller sent. Otherwise it returns "false". For example, a client
     * index of 12 against an admin index of 12 gives "false", and against 13 gives "true".
     */
    private static String getIndexChangeStatus(Context context, String[] args) throws Exception {
    	String returnValue;
    	HashMap programMap = (HashMap) JPO.unpackArgs(args);
    	String DataCustoCacheIndex = (String) programMap.get("DataCustoCacheIndex");
    	// A missing DataCustoCacheIndex counts as 0. The admin sum is then either 0 or different
    	// from it, so the result is always "true".
    	int DataCustoCacheIndexInt = 0;
    	if(DataCustoCacheIndex!=null)
    	{
    		DataCustoCacheIndexInt = Integer.parseInt(DataCustoCacheIndex);
    	}
    	int AdminCacheIndexInt = getCacheIndexAdmin(context);
    	// An admin index of 0 means the MQL call failed or returned nothing. It is reported as
    	// changed so the caller never relies on an unreadable index.
    	if(AdminCacheIndexInt==0 || AdminCacheIndexInt!=DataCustoCacheIndexInt)
    	{
    		returnValue = "true";
    	}
    	else
    	{
    		returnValue = "false";
    	}
    	return returnValue;
    }
    
    @ProgramCallable
    public static MapList getDeploymentExtensionsTypesList(
    		Context context, 
    		String[] args) 
    throws Exception{
    	
    	// Mode 1 lists public types and public instances without any check.
    	return getTypesList(context, args, 1);
    }
    
    @ProgramCallable
    public static MapList getDeploymentExtensionsTypesListForUK(
    		Context context, 
    		String[] args) 
    throws Exception{
    	
    	// Mode 0 applies the non-abstract, top-package rule that uniqueness keys require.
    	return getTypesList(context, args, 0);
    }
    
    public static MapList getTypesList(
    		Context context, 
    		String[] args, 
    		final int mode) 
    throws Exception{
		MapList retVal = new MapList();
                        
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        String sOid = (String) programMap.get("objectId");
               
        if (null != sOid && ! sOid.isEmpty()) {
            IDAuManager theDAuManager = getDAuManager(context);            
            if (null != theDAuManager) {
            	
            	ArrayList<IDAuType> typeOrInstanceList = null;
            	IDAuPackage selectedPack = theDAuManager.getPackageFromId(context, sOid);
            	if (null != selectedPack) {
            		typeOrInstanceList = selectedPack.getPublicTypes(context);
            	} else {
            		DAuData data = theDAuManager.getTypeOrExtensionFromId(context, sOid);
            		if(null != data) {
            			
            			IDAuType typ = data.IDAUTYPE;
          	            // When the id is not a type, it is tried as an instance, and the children
          	            // of that instance are listed instead.
          	            if (typ == null) {
          	            	typ = data.IDAUINSTANCE;
          	            }
          	            if (null != typ) {
          	            	typeOrInstanceList = typ.getChildren(context, true, typ.getPackage(context));
          	            }
            		}
            	}
            	
            	
            	// Public instances are added only when objectId is a package, and only in mode 1.
            	// In mode 0, and when objectId is a type or instance, only the types found above
            	// are listed.
            	if (mode == 1 && null != selectedPack) {
            		typeOrInstanceList.addAll(selectedPack.getPublicInstances(context));
            	}
            	

                if (null != typeOrInstanceList) {
                    boolean noIssue = true; // continue to execute task if no problem encountered
                    Iterator iter = typeOrInstanceList.iterator();
                    
                    if(null != iter) {
                    	while (iter.hasNext() && noIssue) {
                    		IDAuType next = (IDAuType) iter.next();
                    		if (null != next && noIssue) {
                                
                                // Mode 0, used for uniqueness keys: abstract types are skipped
                                // without error. A non-abstract type is listed only if its package
                                // is a top package. Any other non-abstract type aborts the whole
                                // call with OntoException, and no partial list is returned.
                                if (mode == 0) { //UK
                                	if (! next.isAbstract(context)) {
	                                	if (! (next.getPackage(context).isTopPackage(context))) {
	                                        noIssue = false;
	                                        
	                                        throw new OntoException("Type " + next.getName(context) + " is public, not abstract, but not a TOP type");                          
	                                    }
	                                	else {

				                    		String id = next.getID(context); 
				                    		if (null != id && ! id.isEmpty()) {
					                    		HashMap elem = new HashMap<>();
					                    		elem.put("id", id);     //$NON-NLS-1$
					                    		elem.put("name",next.getName(context));   //$NON-NLS-1$
					                    		elem.put("level", "1");
					                    		retVal.add(elem);  
				                    		}

	                                	}
                                	}
                                }
                    			
                                // Mode 1 lists every type and instance with a non-empty id, with
                                // no abstract or top-package check. Both modes tag each row with
                                // level "1".
                                if (mode == 1) {
		              	    		String id = next.getID(context); 
		              	    		if (null != id && ! id.isEmpty()) {
			              	    		HashMap elem = new HashMap<>();
			              	    		elem.put("id", id);     //$NON-NLS-1$
			              	    		elem.put("name",next.getName(context));   //$NON-NLS-1$
			              	    		elem.put("level", "1");
			              	    		retVal.add(elem);  
		              	    		}
                                }
                    		}
                    	}
                    }
                }
            }
        }             	

        return retVal;
    }
    
    
    
    
    
    private static Vector<String> getPackageOrTypeInfo(Context context, String[] args, final int mode) throws Exception {
    	Vector<String> retValVec = new Vector<String>();
    	
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        MapList data = (MapList) programMap.get("objectList");
        
        if (null != data && data.size() != 0) {
            IDAuManager theDAuManager = getDAuManager(context);
            
            if (null != theDAuManager) {
               	Iterator iter = data.iterator();
            	while (iter.hasNext()) {
            		HashMap map = (HashMap) iter.next();

            		if (null != map) { 
                		String id = (String) map.get("id");
                		// Rows with an empty id, or with an id that resolves to neither a package
                		// nor a type or instance, add no element.
                		if (null != id && ! id.isEmpty()) {
	                		IDAuPackage pack = theDAuManager.getPackageFromId(context, id);
	                		                		
	                		if (null != pack) {
	                			// Mode 1 returns the name, mode 2 the description and mode 3 the
	                			// nature label "Package", "Type" or "Instance". Any other mode
	                			// adds nothing.
	                			if (1 == mode) {
	                				retValVec.addElement(pack.getName(context));
	                			} else if (2 == mode) {
	                				retValVec.addElement(pack.getDescription(context));
	                			} else if (3 == mode) {
	                				retValVec.addElement("Package");
	                			}
	                		} else {
	                			DAuData data1 = theDAuManager.getTypeOrExtensionFromId(context, id);
	                			if(null != data1) {
	                				
	                				boolean isInstance = false;
	              	            
			                		IDAuType typ = data1.IDAUTYPE;
			                		// An instance is reported through the same type interface.
			                		// isInstance records the fallback so that mode 3 can tell the
			                		// two apart.
			                		if (typ == null) {
			                			typ = data1.IDAUINSTANCE;
			                			isInstance = true;
			                		}
			                		
			                		if (null != typ) {
			                			if (1 == mode) {
					                		retValVec.addElement(typ.getName(context));
			                			} else if (2 == mode) {
			                				retValVec.addElement(typ.getDescription(context));
			                			} else if (3 == mode) {
			                				if (isInstance) {
			                					retValVec.addElement("Instance");
			                				} else {
			                					retValVec.addElement("Type");
			                				}
			                			}
			                		}
	                			}
	                        }	                        
                		}
                	}
            	} 
            }
        }
        return retValVec;
    }

    public static Vector<String> getPackageOrTypeName(Context context, String[] args) throws Exception {
    	return getPackageOrTypeInfo(context, args, 1);
    }
    
    public static Vector<String> getPackageOrTypeComment(Context context, String[] args) throws Exception {
    	return getPackageOrTypeInfo(context, args, 2);
    }
    
    public static Vector<String> getPackageOrTypeNature(Context context, String[] args) throws Exception {
    	return getPackageOrTypeInfo(context, args, 3);
    }
    
    /**
     * This method return a list of listed UniquenessKeys from the parent package
     */
    @ProgramCallable
    public static MapList getDeploymentUniquenssKeys(
    		Context context, 
    		String[] args) 
    throws Exception {
    	StringList listedKeys = new StringList();
    	MapList retVal = new MapList();

        HashMap programMap = (HashMap) JPO.unpackArgs(args);
            
        String parentPackageOid = (String) programMap.get("parentOID"); 
               
        IDAuManager theDAuManager = getDAuManager(context);
        if (null != theDAuManager) {
        	
        	// The package is taken from parentOID, not from objectId.
        	IDAuPackage selectedPack = theDAuManager.getPackageFromId(context, parentPackageOid);
        	
            if (null != selectedPack) {
            	
            	ArrayList<IDAuUniquenessKey> keys = (ArrayList<IDAuUniquenessKey>) (ArrayList) selectedPack.getUniquenessKeys(context);
            	
                
            	// uniqueness keys of the package
            	for (IDAuUniquenessKey key : keys) {
            		String keyUniqID = key.getUniquenessKeyID(context);
            		// Keys are deduplicated by uniqueness key id, and the first name seen is kept.
            		// Keys without an id are skipped.
            		if (null != keyUniqID && ! keyUniqID.isEmpty() && ! listedKeys.contains(keyUniqID)) {
	            		listedKeys.addElement(keyUniqID);
                		HashMap elem = new HashMap<>();
                		elem.put("id", keyUniqID);     
                		elem.put("name",key.getName(context));   
                		retVal.add(elem);  
            		}
            	}
       
            }             	
        }

    	return retVal;
    }
    
    
    /**
     * Retrieve the uniqueness keys of deployment packages constraining a type
     * of the current package or a specializable type of its parent package,
     * leaving out the keys already defined on the parent package
     */
    @ProgramCallable
    public static MapList getUniquenessKeysForPackage(Context context, String[] args) throws Exception {
    	StringList listedKeys = new StringList();
    	MapList retVal = new MapList();

        HashMap programMap = (HashMap) JPO.unpackArgs(args);
            
        String parentPackageOid = (String) programMap.get("parentOID"); //$NON-NLS-1$
               
        IDAuManager theDAuManager = getDAuManager(context);
        if (null != theDAuManager) {
        	
        	IDAuPackage selectedPack = theDAuManager.getPackageFromId(context, parentPackageOid);
        	
            // At most one direct parent is expected. More than one throws, and the exception
            // propagates to the caller, since nothing here catches it.
            ArrayList<IDAuPackage> parentPackList = (null != selectedPack) ? selectedPack.getDirectParents(context) : null;
            IDAuPackage parentPack = null;
            if(parentPackList != null) {
            	int size = parentPackList.size();
            	if(size > 0) {
            		if( size == 1 ) {
            			parentPack = parentPackList.get(0);
            		} else {
            			throw new Exception("getPackageInformation:  Package modified outside of Custo tool and contains multiple parents."); //$NON-NLS-1$
            		}
            	}
            }
            
        	
            if (null != selectedPack) {

            	// The keys of the parent package are entered into listedKeys first, so they are
            	// excluded from the result while they still count for deduplication. A package
            	// without a parent has no such keys and no parent types.
            	ArrayList<IDAuUniquenessKey> keys = (null != parentPack) ? (ArrayList<IDAuUniquenessKey>) (ArrayList) parentPack.getUniquenessKeys(context) : new ArrayList<IDAuUniquenessKey>();
            	
            	// keys of the parent package are not listed
            	for (IDAuUniquenessKey key : keys) {
            		String keyID = key.getUniquenessKeyID(context);
            		listedKeys.add(keyID);
            	}
            	
            	// Get Types of current package
            	ArrayList<String> packageTypesList = new ArrayList<String>();
            	
            	// types of the package and specializable types of its parent
            	ArrayList<IDAuType>  packFirstTypes = selectedPack.getTypes(context);
            	// The candidate types are those of the selected package plus the specializable
            	// types of its parent.
            	ArrayList<IDAuType> rootsList = (null != parentPack) ? parentPack.getSpecializableTypes(context) : new ArrayList<IDAuType>();
            	packFirstTypes.addAll(rootsList);
            	for(IDAuType t : packFirstTypes) {
            		packageTypesList.add(t.getName(context));
            	}
            	
            	// get all keys usages of deployment packages
                ArrayList<IDAuPackage> packListKey = theDAuManager.getDeploymentPackages(context);

                if (null != packListKey) {
                	Iterator iterPack = packListKey.iterator();
                	
                	if(null != iterPack) {
                    	while (iterPack.hasNext()) {
                    		IDAuPackage pack = (IDAuPackage) iterPack.next();
                    		if(null != pack) {
                    			ArrayList<IDAuUniquenessKey> packKeys = (ArrayList<IDAuUniquenessKey>) (ArrayList) pack.getUniquenessKeys(context);
                                Iterator iterKey = packKeys.iterator();
            	            	
            	            	if(null != iterKey) {
            	                	while (iterKey.hasNext()) {
            	                		IDAuUniquenessKey aKey = (IDAuUniquenessKey) iterKey.next();
            	                		
                		            	// checking if key is usefull
                		            	IDAuType keyTyp = aKey.getConstrainedType(context);
                		            	String keyTypName = keyTyp.getName(context);
                		            	
                                		// Keys are matched to the candidate types by type name,
                                		// not by id. Each key id is listed once, for the first
                                		// deployment package that carries it.
                                		if(packageTypesList.contains(keyTypName)) {
                                			String keyID = aKey.getUniquenessKeyID(context);
                                    		if (null != keyID && ! keyID.isEmpty() && ! listedKeys.contains(keyID)) {
                                    			listedKeys.addElement(keyID);
	                                    		HashMap elem = new HashMap<>();
	                                    		elem.put("id", keyID);     //$NON-NLS-1$
	                                    		elem.put("name",aKey.getName(context));   //$NON-NLS-1$
	                                    		retVal.add(elem);  
                                    		}
            	                        }
            	                	}   // while Uniqueness Keys
            	                }
                    		}
                    	}   // while
                    }
                }
        	
            } 
              
        }

    	return retVal;
    }
    
    private static Vector<String> getDeploymentExtensionInfo(Context context, String[] args, final int mode) throws Exception {
    	Vector<String> retValVec = new Vector<String>();
    	
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        HashMap paramList = (HashMap)programMap.get("paramList");
        MapList data = (MapList) programMap.get("objectList");
        
        // The owning package comes from paramList, not from the row maps. Each row id is then
        // resolved as an extension within that package only.
        String packageId = (String)paramList.get("objectId");


        
        if (null != data && data.size() > 0) {
            IDAuManager theDAuManager = getDAuManager(context);
            
            if (null != theDAuManager) {
            	IDAuPackage selectedPackage = theDAuManager.getPackageFromId(context, packageId);
            	if (null != selectedPackage) { // this check is not usefull because we should have a package

	               	Iterator iter = data.iterator();
	            	if(null != iter) {
		            	while (iter.hasNext()) {
		            		HashMap map = (HashMap) iter.next();
		            		String name = "";
	                		String extID = (String) map.get("id");
	                		if (null != extID && ! extID.isEmpty()) {
		                		DAuData dauData = selectedPackage.getTypeOrExtensionFromId(context, extID);
		                		
		                		if (null != dauData) {
			              	    	IDAuExtension ext = dauData.IDAUEXTENSION;
			              	    	if (null != ext) {
			              	    		
			              	    		if (1 == mode) {
			              	    			name = ext.getName(context);
			              	    		} else if (2 == mode) {  // publication status
			              	    			name = ext.getPublishStatus(context);
			              	    			// "Yes", "No" and "Partial" are replaced by their
			              	    			// localized resource strings. Any other status is
			              	    			// shown as returned.
			              	    			if(name.equals("Yes"))
			              	    			{
			              	    				name = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Yes");
			              	    			}
			              	    			else if(name.equals("No"))
			              	    			{
			              	    				name = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.No");
			              	    			}
			              	    			else if(name.equals("Partial"))
			              	    			{
			              	    				name = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Partial");
			              	    			}

			              	    			
			              	    		} else if (3 == mode) {
			              	    			// A count that is not positive, including a negative
			              	    			// one, is shown as "0".
			              	    			int attrCount = ext.getNumberOfAttributes(context);
			              	    			if (attrCount > 0) {
					              	    		name = String.valueOf(attrCount);
			              	    			} else {
					              	    		name = "0";
			              	    			}
                            				
			              	    		} else if (4 == mode) {  // Scope
                                            ArrayList<IDAuType> alTypesScope = ext.getScopes(context, false);
                                            if (null != alTypesScope) {
                                                 Iterator iterScope = alTypesScope.iterator();
                                                if(null != iterScope) {
                                                	while (iterScope.hasNext()) {
                                                		IDAuType typ = (IDAuType) iterScope.next();
                                                		if (null != typ) {
                                                			String typName = typ.getName(context);
                                                			if (null != typName && ! typName.isEmpty()) {
                                                				// Scope type names are joined with ", " in the order
                                                				// returned. For example, types A and B give "A, B".
                                                				// Unnamed types are skipped, and no scope gives the
                                                				// empty string.
                                                				if (null != name && ! name.isEmpty()) {
                                                					name = name.concat(", " + typName);
                                                				} else {
                                                					name = typName;
                                                				}
                                                			}
                                                		}
                                                	}
                                                }
                                            }
                                            
                                        } else if (5 == mode) { // Description
			              	    			name = ext.getDescription(context);
			              	    		} else if (6 == mode) { // static association
			              	    			// String.valueOf on the boolean gives only "true" or
			              	    			// "false", so one of the two localized labels is
			              	    			// always used.
			              	    			name = String.valueOf(ext.isStaticAssociation(context));
			              	    			String idTrue= DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.BooleanTrue");
			              	    			String idFalse= DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.BooleanFalse");
			              	    			
			              	    			if(name.equals("true"))
			              	    			{
			              	    				name = idTrue;
			              	    			}
			              	    			else if(name.equals("false"))
			              	    			{
			              	    				name = idFalse;
			              	    			}
			              	    				
			              	    		}
			              	    	}
		                		}
	                        }
	            			// Added for every row, even when the extension cannot be resolved, in
	            			// which case the value is the empty string. This keeps the returned
	            			// vector one value per entry of objectList, in the same order.
	            			retValVec.addElement(name);
		                }   // while
		            }
            	}
            }
        }
        return retValVec;
    }
    
    public static Vector<String> getDeploymentExtensionName(Context context, String[] args) throws Exception {
    	return getDeploymentExtensionInfo(context, args, 1);
    }
    
    public static Vector<String> getDeploymentExtensionStaticAssociation(Context context, String[] args) throws Exception {
    	return getDeploymentExtensionInfo(context, args, 6);
    }
    
    public static Vector<String> getDeploymentExtensionPublicationStatus(Context context, String[] args) throws Exception {
    	return getDeploymentExtensionInfo(context, args, 2);
    }
    
    public static Vector<String> getDeploymentExtensionAttributes(Context context, String[] args) throws Exception {
    	return getDeploymentExtensionInfo(context, args, 3);
    }

	/**
	 * Get the deployment extension scope column.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the packed table arguments.
	 * @return Vector list holds extension scope.
	 * @throws Exception if operation fails.
	 */
	public static Vector<String> getDeploymentExtensionScope(Context context, String[] args) throws Exception { 
		return getDeploymentExtensionInfo(context, args, 4);
	}	

	/**
	 * Get the extension comment column.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the packed table arguments.
	 * @return Vector list holds extension comment.
	 * @throws Exception if operation fails.
	 */
	public static Vector<String> getExtensionComment(Context context, String[] args) throws Exception { 
		return getDeploymentExtensionInfo(context, args, 5);
	}	

	// mode f infos f attributes : name, visibility, type, default value, owner
	private static Vector<String> getDeploymentAttributeInfo(Context context, String[] args, int mode) throws Exception {
		// The mode selects the column: 1 name, 2 visibility, 3 type, 4 default value, 5 owner. An
		// empty vector comes back when objectList is empty, when objectId is missing, or when
		// objectId does not resolve to an extension.
		Vector<String> vecInfo = new Vector<String>();
		HashMap programMap		= (HashMap) JPO.unpackArgs(args);
		HashMap paramList		= (HashMap) programMap.get("paramList");
		MapList objectList  	= (MapList) programMap.get("objectList");
		String objectId 		= (String) paramList.get("objectId");

		if ((null != objectList) && objectList.size() > 0) {			
			if (null != objectId && !objectId.isEmpty()) {
				IDAuManager dAuManager = getDAuManager(context);
				if (null != dAuManager) {		
					// The id may resolve to a type or to an extension. Only the extension part is
					// used, so a type id yields an empty vector.
					DAuData dauData = dAuManager.getTypeOrExtensionFromId(context, objectId);
					if (null != dauData) {
						IDAuExtension extensionFromId = dauData.IDAUEXTENSION;
						if (null != extensionFromId) {
							// The extension name is read once, before the loop. In mode 5 every
							// row shows this same name as the owner.
							String extName = extensionFromId.getName(context);
							Iterator it = objectList.iterator();
							if (null != it) {
								while (it.hasNext()) {
									HashMap curObject = (HashMap) it.next();
									if (null != curObject) {
										String theObject = (String) curObject.get("id");
										String outInfo = "";
										if (null != theObject && !theObject.isEmpty()) {							
											// Attributes are looked up on this extension only. An
											// id of an attribute owned elsewhere gives an empty
											// cell.
											IDAuAttribute attributeFromId = extensionFromId.getAttributeFromId(context,theObject);
											if (null != attributeFromId) {
												if (1 == mode) {
													// Name
													outInfo = attributeFromId.getName(context);		
												} else 
												if (2 == mode) {
													// Visibility
													outInfo = attributeFromId.getPublishStatus(context);
													// Only "Yes", "No" and "Partial" are replaced by
													// localized labels. Any other status string is shown
													// unchanged.
													if (outInfo.equals("Yes"))
														outInfo = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Yes");
													else if (outInfo.equals("No"))
														outInfo = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.No");
													else if (outInfo.equals("Partial"))
														outInfo = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Partial");
												} else 
												if (5 == mode) {
													// Owner
													outInfo = extName;
												} else {	
													// Attribute infos : type, default value
													IDAuAttrInfos AttrInfos = attributeFromId.getAttrInfos(context);
													// With no attribute infos, modes 3 and 4 leave the
													// cell empty.
													if (null != AttrInfos) {	
														if (3 == mode) {
															// Type 
															String myMagnitude = AttrInfos.getMagnitude(context);
															// Handling Dimension
															if (null != myMagnitude && !myMagnitude.isEmpty()) {
																
																String prefix = "DSDim_";
																if (!myMagnitude.startsWith(prefix))
																	myMagnitude = prefix+myMagnitude;
																// The magnitude is looked up in the "Dimension"
																// admin group in the context's language. The prefix
																// check above leaves an already prefixed name
																// unchanged, so "Length" becomes "DSDim_Length" and
																// "DSDim_Length" is never prefixed twice.
																outInfo = EnoviaResourceBundle.getAdminI18NString(context,"Dimension", myMagnitude, context.getLocale().getLanguage());
															} else {
																// Dans le cas ou le type n'est pas une dimension
																outInfo = getAttributeTypeLabel(context, AttrInfos.getType(context));
															}				
														} else if (4 == mode) {
															// Default value
															outInfo = AttrInfos.getVisualDefaultValue(context);
															// Add unit 
															String unit = AttrInfos.getPreferredUnit(context);
															if (null != unit && !unit.isEmpty()) {
																// The localized unit is appended in parentheses
																// after the default value. For example, a value of
																// "10" with unit "mm" gives "10 (<localized mm>)".
																// With no unit, the bare default value is returned.
																outInfo = outInfo+" ("+EnoviaResourceBundle.getAdminI18NString(context,"Range.Dimension", unit, context.getLocale().getLanguage())+")";
															}
														}		
													}
												}
											}
										}
										// Every non-null row adds exactly one entry, an empty
										// string when the attribute cannot be resolved, so the
										// column stays in step with the table rows. Null rows add
										// nothing.
										vecInfo.addElement(outInfo);
									}
								}
							}		
						}
					}					
				}
			}
		}					
	
		return vecInfo;
	}

	/**
	 * Get the attributes list of an extension.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the following input arguments: 
	 * 				             paramList: holds Map with objectId of the extension, objectList: holds the attribute ids.
	 * @return Vector list holds attributes name.
	 * @throws Exception if operation fails.
	 */
	public static Vector<String> getDeploymentAttributeName(Context context, String[] args) throws Exception { 
		return getDeploymentAttributeInfo(context, args, 1);
	}	

	/**
	 * Get the attributes list of an extension.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the following input arguments: 
	 * 				             paramList: holds Map with objectId of the extension, objectList: holds the attribute ids.
	 * @return Vector list holds attributes visibility.
	 * @throws Exception if operation fails.
	 */
	public static Vector<String> getDeploymentAttributePublicationStatus(Context context, String[] args) throws Exception { 
		return getDeploymentAttributeInfo(context, args, 2);
	}	
	
	/**
	 * Get the attributes list of an extension.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the following input arguments: 
	 * 				             paramList: holds Map with objectId of the extension, objectList: holds the attribute ids.
	 * @return Vector list holds attributes type.
	 * @throws Exception if operation fails.
	 */
	public static Vector<String> getDeploymentAttributeType(Context context, String[] args) throws Exception { 
		return getDeploymentAttributeInfo(context, args, 3);
	}	
	
	/**
	 * Get the attributes list of an extension.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the following input arguments: 
	 * 				             paramList: holds Map with objectId of the extension, objectList: holds the attribute ids.
	 * @return Vector list holds attributes default value.
	 * @throws Exception if operation fails.
	 */
	public static Vector<String> getDeploymentAttributeDefaultValue(Context context, String[] args) throws Exception { 
		return getDeploymentAttributeInfo(context, args, 4);
	}		

	/**
	 * Get the attributes list of an extension.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the following input arguments: 
	 * 				             paramList: holds Map with objectId of the extension, objectList: holds the attribute ids.
	 * @return Vector list holds attributes owner.
	 * @throws Exception if operation fails.
	 */
	public static Vector<String> getDeploymentAttributeOwner(Context context, String[] args) throws Exception { 
		return getDeploymentAttributeInfo(context, args, 5);
	}	
	
			
	/**
	 * The attribute type outInfo in the user's language, for the deployment attribute and
	 * constrained-attribute columns.
	 */
	private static String getAttributeTypeLabel(Context context, String outInfo) {
		// The resource key is built from the raw type.
		// "true" and "false" match case-insensitively and
		// map to the boolean labels. Any other type is
		// appended as is, so "String" gives
		// "emxDataSpecialization.label.AtributeTypeString".
		String strRes = "";
		String key = outInfo.toLowerCase();
		if (key.equals("true"))
			strRes = "emxDataSpecialization.BooleanTrue";
		else if (key.equals("false"))
			strRes = "emxDataSpecialization.BooleanFalse";
		else
			strRes =  "emxDataSpecialization.label.AtributeType" + outInfo;

		// A failed or empty lookup keeps the raw type name
		// as the cell text. The exception is only printed,
		// so one bad key never empties the whole column.
		try {
			String resStr = DAuUtilities.getSpecializationStringResource(context, strRes);
			if (null != resStr && !resStr.isEmpty())
				outInfo = resStr;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return outInfo;
	}

	// mode f infos f constrained attributes : name, visibility, type, default value, owner
	private static Vector<String> getDeploymentConstrainedAttributeInfo(Context context, String[] args, int mode) throws Exception {
		// The mode numbering matches getDeploymentAttributeInfo: 1 name, 2 visibility, 3 type, 4
		// default value, 5 owner.
		Vector<String> vecInfo = new Vector<String>();
		HashMap programMap		= (HashMap) JPO.unpackArgs(args);
		HashMap paramList		= (HashMap) programMap.get("paramList");
		MapList objectList  	= (MapList) programMap.get("objectList");
		String objectId 		= (String) paramList.get("objectId");

		if ((null != objectList) && objectList.size() > 0) {			
			if (null != objectId && !objectId.isEmpty()) {
				IDAuManager dAuManager = getDAuManager(context);
				if (null != dAuManager) {		
					// paramList.objectId is the id of the uniqueness key here, not of an
					// extension.
					IDAuUniquenessKey UniquenessKeyFromId = dAuManager.getUniquenessKeyFromId(context, objectId);
					if (null != UniquenessKeyFromId) {
						
						IDAuExtension constrainedExtension = UniquenessKeyFromId.getConstrainedExtension(context);
				        IDAuType 	  constrainedType	   = UniquenessKeyFromId.getConstrainedType(context);
				        
						// A key with neither a constrained extension nor a constrained type yields
						// an empty vector, whatever the rows hold.
						if (null != constrainedExtension || null != constrainedType) {
							
							Iterator it = objectList.iterator();
							if (null != it) {
								while (it.hasNext()) {
									HashMap curObject = (HashMap) it.next();
									if (null != curObject) {
										String theObject = (String) curObject.get("id");
										String outInfo = "";
										if (null != theObject && !theObject.isEmpty()) {
											// The attribute is resolved through the manager rather
											// than through one extension, so an id resolves
											// whether it belongs to the constrained type or to the
											// constrained extension.
											IDAuAttribute attributeFromId = dAuManager.getAttributeFromId(context,theObject);
											if (null != attributeFromId) {
												if (1 == mode) {
													// Name
													outInfo = attributeFromId.getName(context);
												} else 
												if (2 == mode) {
													// Visibility
													outInfo = attributeFromId.getPublishStatus(context);
													// This uses the same visibility mapping as the
													// extension attributes: the three known statuses are
													// localized and anything else passes through.
													if (outInfo.equals("Yes"))
														outInfo = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Yes");
													else if (outInfo.equals("No"))
														outInfo = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.No");
													else if (outInfo.equals("Partial"))
														outInfo = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Partial");
												} else 
												if (5 == mode) {
													// Owner
													outInfo = attributeFromId.getOwnerName(false);
												} else {	
													// Attribute infos : type, default value
													IDAuAttrInfos AttrInfos = attributeFromId.getAttrInfos(context);
													if (null != AttrInfos) {	
														if (3 == mode) {
															// Type 
															outInfo = getAttributeTypeLabel(context, AttrInfos.getType(context));
														} else if (4 == mode) {
															// Default value
															outInfo = AttrInfos.getVisualDefaultValue(context);
														}		
													}
												}
											}
										}
										vecInfo.addElement(outInfo);
									}
								}
							}		
						}
					}					
				}
			}
		}						
		
		return vecInfo;
	}
	
	/**
	 * Get the constrained attributes list of a uniqueness key.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the following input arguments: 
	 * 				             paramList: holds Map with objectId of the uniqueness key, objectList: holds the attribute ids.
	 * @return Vector list holds attributes name.
	 * @throws Exception if operation fails.
	 */
	public static Vector<String> getDeploymentConstrainedAttributeName(Context context, String[] args) throws Exception { 
		return getDeploymentConstrainedAttributeInfo(context, args, 1);
	}	
	
	/**
	 * Get the constrained attributes list of a uniqueness key.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the following input arguments: 
	 * 				             paramList: holds Map with objectId of the uniqueness key, objectList: holds the attribute ids.
	 * @return Vector list holds attributes visibility.
	 * @throws Exception if operation fails.
	 */
	public static Vector<String> getDeploymentConstrainedAttributePublicationStatus(Context context, String[] args) throws Exception { 
		return getDeploymentConstrainedAttributeInfo(context, args, 2);
	}	
	
	/**
	 * Get the constrained attributes list of a uniqueness key.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the following input arguments: 
	 * 				             paramList: holds Map with objectId of the uniqueness key, objectList: holds the attribute ids.
	 * @return Vector list holds attributes type.
	 * @throws Exception if operation fails.
	 */
	public static Vector<String> getDeploymentConstrainedAttributeType(Context context, String[] args) throws Exception { 
		return getDeploymentConstrainedAttributeInfo(context, args, 3);
	}	
	
	/**
	 * Get the constrained attributes list of a uniqueness key.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the following input arguments: 
	 * 				             paramList: holds Map with objectId of the uniqueness key, objectList: holds the attribute ids.
	 * @return Vector list holds attributes default value.
	 * @throws Exception if operation fails.
	 */
	public static Vector<String> getDeploymentConstrainedAttributeDefaultValue(Context context, String[] args) throws Exception { 
		return getDeploymentConstrainedAttributeInfo(context, args, 4);
	}		

	/**
	 * Get the constrained attributes list of a uniqueness key.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the following input arguments: 
	 * 				             paramList: holds Map with objectId of the uniqueness key, objectList: holds the attribute ids.
	 * @return Vector list holds attributes owner.
	 * @throws Exception if operation fails.
	 */
	public static Vector<String> getDeploymentConstrainedAttributeOwner(Context context, String[] args) throws Exception { 
		return getDeploymentConstrainedAttributeInfo(context, args, 5);
	}	
			
	// mode f infos f uniqueness key : name, Type, Extension, visibility
	private static Vector<String> getDeploymentUniquenessKeyInfo(Context context, String[] args, int mode) throws Exception {
		// The mode selects the column: 1 name, 2 constrained type, 3 constrained extension, 4
		// visibility. Any other mode gives empty cells.
		Vector<String> vecInfo = new Vector<String>();
		HashMap programMap		= (HashMap) JPO.unpackArgs(args);
		MapList objectList  	= (MapList) programMap.get("objectList");

		// Unlike the attribute columns, no objectId is needed here, because each row id is itself
		// a uniqueness key id.
		if ((null != objectList) && objectList.size() > 0) {			
			IDAuManager dAuManager = getDAuManager(context);
			if (null != dAuManager) {
				Iterator it = objectList.iterator();
				if (null != it) {
					while (it.hasNext()) {
						HashMap curObject = (HashMap) it.next();
						if (null != curObject && !curObject.isEmpty()) {
							String theObject = (String) curObject.get("id");
							String outInfo = "";
							IDAuUniquenessKey UniquenessKeyFromId = dAuManager.getUniquenessKeyFromId(context, theObject);
							if (null != UniquenessKeyFromId) {
								if (1 == mode) {
									// Name
									outInfo = UniquenessKeyFromId.getUniquenessKeyName(context);
								} else 
								if (2 == mode) {
									// Constrained type
									IDAuType constrainedType = UniquenessKeyFromId.getConstrainedType(context);
									if (null != constrainedType) {
										String name = constrainedType.getName(context);
										// The cell reads "Name (Package) " with a trailing space,
										// for example "Part (Pkg) ". It stays empty when the key
										// has no constrained type.
										outInfo = name +" (" + constrainedType.getPackage(context).getName(context) + ") ";
									}
								} else 
								if (3 == mode) {
									// Constrained Extension
									IDAuExtension constrainedExtension = UniquenessKeyFromId.getConstrainedExtension(context);
									if (null != constrainedExtension) {
										String name = constrainedExtension.getName(context);
										// This uses the same "Name (Package) " format as the
										// constrained type. It stays empty when the key constrains
										// no extension.
										outInfo = name +" (" + constrainedExtension.getPackage(context).getName(context) + ") ";
									}
								} else if (4 == mode) {
									// Visibility
									outInfo = UniquenessKeyFromId.getPublishStatus(context);
									// Uniqueness key visibility follows the same rule: only "Yes",
									// "No" and "Partial" are localized.
									if (outInfo.equals("Yes"))
										outInfo = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Yes");
									else if (outInfo.equals("No"))
										outInfo = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.No");
									else if (outInfo.equals("Partial"))
										outInfo = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.Partial");
								}	
							}
							// Null or empty row maps are skipped and add no entry. Any other row
							// adds one entry, empty when the key cannot be resolved.
							vecInfo.addElement(outInfo);
						}
					}
				}
			}
		}				
		return vecInfo;
	}	

	/**
	 * Get the uniqueness key list.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the following input arguments: 
	 * 				             objectList: holds the uniqueness key ids.
	 * @return Vector list holds uniqueness key name.
	 * @throws Exception if operation fails.
	 */
	public static Vector<String> getDeploymentUniquenessKeyName(Context context, String[] args) throws Exception { 
		return getDeploymentUniquenessKeyInfo(context, args, 1);
	}		
	
	/**
	 * Get the uniqueness key list.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the following input arguments: 
	 * 				             objectList: holds the uniqueness key ids.
	 * @return Vector list holds uniqueness key type.
	 * @throws Exception if operation fails.
	 */
	public static Vector<String> getDeploymentUniquenessKeyType(Context context, String[] args) throws Exception { 
		return getDeploymentUniquenessKeyInfo(context, args, 2);
	}	
	
	/**
	 * Get the uniqueness key list.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the following input arguments: 
	 * 				             objectList: holds the uniqueness key ids.
	 * @return Vector list holds uniqueness key extension.
	 * @throws Exception if operation fails.
	 */
	public static Vector<String> getDeploymentUniquenessKeyExtension(Context context, String[] args) throws Exception { 
		return getDeploymentUniquenessKeyInfo(context, args, 3);
	}	
	
	/**
	 * Get the uniqueness key list.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the following input arguments: 
	 * 				             objectList: holds the uniqueness key ids.
	 * @return Vector list holds uniqueness key visibility.
	 * @throws Exception if operation fails.
	 */
	public static Vector<String> getDeploymentUniquenessKeyPublishStatus(Context context, String[] args) throws Exception { 
		return getDeploymentUniquenessKeyInfo(context, args, 4);
	}	

	/********************** NLS ***********************************/	
		
	
public static String getNLSLangHTMLField(Context context, String[] args)
throws Exception
{
	
	// All labels are read before the markup is built, so every option text follows the context's
	// language.
	String szEN = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.NlsEn");
	String szFR = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.NlsFr");
	String szDE = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.NlsDe");
	String szIT = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.NlsIt");
	String szCN = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.NlsCn");
	String szALL= DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.NlsAll");
	StringBuffer strBuf = new StringBuffer();
	// The hidden field starts empty. The select is what carries the chosen language.
	strBuf.append("<input type=\"hidden\" name=\"NLSLangfieldValue\" value=\"\">");
	strBuf.append("<select id=\"NLSLangId\" name=\"NLSLang\"");
	strBuf.append(" \">");
	// "All" is preselected. The values All, EN, FR, DE, IT and CN are what the form submits, and
	// only the visible labels are localized.
	strBuf.append("<option value=\"All\" selected>"+szALL+"</option>");
	strBuf.append("<option value=\"EN\" >"+szEN+"</option>");
	strBuf.append("<option value=\"FR\" >"+szFR+"</option>");	
	strBuf.append("<option value=\"DE\" >"+szDE+"</option>");	
	strBuf.append("<option value=\"IT\" >"+szIT+"</option>");		
	strBuf.append("<option value=\"CN\" >"+szCN+"</option>" );
	strBuf.append("</select>");	
	return strBuf.toString();
}

/***************************** Activation ***********************/

	public static Vector<String> getActivationUniquenessKeyName(Context context, String[] args)
			throws Exception
		{
			// A new activation helper is created on each call, so no state is carried between
			// table columns. The same pattern holds for every activation method below.
			CustoConfigUniquenessKeyActivation customProg = new CustoConfigUniquenessKeyActivation();
	        return customProg.getActivationUniquenessKeyName(context, args);
	    }

	
	public static Vector<String> getActivationUniquenessKeyPackage(Context context, String[] args)
		throws Exception
		{
			CustoConfigUniquenessKeyActivation customProg = new CustoConfigUniquenessKeyActivation();
	        return customProg.getActivationUniquenessKeyPackage(context, args);
	    }
	
	public static Vector<String> getActivationUniquenessKeyType(Context context, String[] args)
			throws Exception
		{
			CustoConfigUniquenessKeyActivation customProg = new CustoConfigUniquenessKeyActivation();
	        return customProg.getActivationUniquenessKeyType(context, args);
	    }
	
	public static Vector<String> getActivationUniquenessKeyExtension(Context context, String[] args)
		throws Exception
		{
			CustoConfigUniquenessKeyActivation customProg = new CustoConfigUniquenessKeyActivation();
	        return customProg.getActivationUniquenessKeyExtension(context, args);
	    }
	
	public static Vector<String> getActivationUniquenessKeyNumOfAttributes(Context context, String[] args)
			throws Exception
		{
			CustoConfigUniquenessKeyActivation customProg = new CustoConfigUniquenessKeyActivation();
	        return customProg.getActivationUniquenessKeyNumOfAttributes(context, args);
	    }
	
	public static Vector<String> getActivationUniquenessKeyStatus(Context context, String[] args)
		throws Exception
		{
			CustoConfigUniquenessKeyActivation customProg = new CustoConfigUniquenessKeyActivation();
	        return customProg.getActivationUniquenessKeyStatus(context, args);
	    }

	public static Vector<String> getActivationUniquenessKeyStatusHTML(Context context, String[] args)
			throws Exception
		{
			CustoConfigUniquenessKeyActivation customProg = new CustoConfigUniquenessKeyActivation();
	        return customProg.getActivationUniquenessKeyStatusHTML(context, args);
	    }

	
	@com.matrixone.apps.framework.ui.ProgramCallable
	public static MapList getAllUniquenessKeys(Context context, String[] args)
	throws Exception
	{
		// The row list comes straight from the activation helper. Its column methods above read
		// these same rows.
		CustoConfigUniquenessKeyActivation customProg = new CustoConfigUniquenessKeyActivation();
		return customProg.getAllUniquenessKeys(context, args);
	}
	
	public static Vector<String> getMxTNRTypeStatusHTML(Context context, String[] args)
	throws Exception
	{
		CustoConfigUniquenessKeyActivation customProg = new CustoConfigUniquenessKeyActivation();
		return customProg.getMxTNRTypeStatusHTML(context, args);
	}
	
	public static Vector<String> getMxTNRPackageOrTypeInfo(Context context, String[] args)
	throws Exception
	{
		CustoConfigUniquenessKeyActivation customProg = new CustoConfigUniquenessKeyActivation();
		return customProg.getPackageOrTypeInfo(context, args);
	}	

	public static Vector<String> getMxTNRPackageOrTypeName(Context context, String[] args)
	throws Exception
	{
		CustoConfigUniquenessKeyActivation customProg = new CustoConfigUniquenessKeyActivation();
		return customProg.getPackageOrTypeName(context, args);
	}	

	/**
	 * Get the MxTNR types list.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the packed table arguments.
	 * @return Maplist of the types.
	 * @throws Exception if operation fails.
	 */
	@com.matrixone.apps.framework.ui.ProgramCallable
	public static MapList getMxTNRTypesList(Context context, String[] args)
	throws Exception
	{
		CustoConfigUniquenessKeyActivation customProg = new CustoConfigUniquenessKeyActivation();
		return customProg.getMxTNRTypesList(context, args);
	}	
	
	
	/**
	 * Get all Types of Dictionary
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the following input arguments: 
	 * 				             objectId.
	 * @return Maplist of the types.
	 * @throws Exception if operation fails.
	 */
	@com.matrixone.apps.framework.ui.ProgramCallable	
	public static MapList getUniquenessKeyTypes(Context context, String[] args) throws Exception { 
		HashMap programMap	= (HashMap) JPO.unpackArgs(args);
		// objectId is read from the top level of the unpacked map, not from paramList. The packed
		// args are passed on unchanged as well.
		String objectId = (String) programMap.get("objectId"); 
    	return getAllTypes(context, args, objectId);	
	}	
	
	/**
	 * Get the extension names of a package.
	 * @param context the eMatrix <code>Context</code> object.
	 * @param args holds the following input arguments: 
	 * 				             requestMap: holds Map with objectId of the package.
	 * @return StringList of the extension names.
	 * @throws Exception if operation fails.
	 */
	public static StringList getUniquenessKeyExtensions(Context context, String[] args) throws Exception {
        StringList strListExtension = new StringList();
        HashMap programMap      	= (HashMap) JPO.unpackArgs(args);
        // The package id comes from requestMap. The table methods above read from paramList
        // instead.
        HashMap requestMap       	= (HashMap) programMap.get("requestMap");
        String objectId    			= (String) requestMap.get("objectId");
        
        IDAuManager dAuManager = getDAuManager(context);
		if (null != dAuManager) {

			// When the package id does not resolve, an empty list is returned.
			IDAuPackage packageFromId = dAuManager.getPackageFromId(context, objectId);
			if (null != packageFromId) {
				ArrayList<IDAuExtension> extensions = packageFromId.getExtensions(context);
				if (null != extensions) {
					Iterator it = extensions.iterator();
					if (null != it) {
						while (it.hasNext()) {
							IDAuExtension myExt = (IDAuExtension) it.next();
							if (null != myExt) {
								String name = myExt.getName(context);
								// Null or empty names are dropped. The remaining names keep the
								// order returned by getExtensions.
								if (null != name && !name.isEmpty()) 
									strListExtension.addElement(name);
							}
						}
					}						
				}
			}		
		}
			
		// An empty list is returned when no manager is available or when the package has no
		// extensions.
		return strListExtension;		 
	}

	/**
	 * The <code>emxPackagesConfigurationProgram</code> class contains specific methods used for Package edition
	 */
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
		
		try
		{
			// This defaults to true, so an id that resolves to no package gives Continue rather
			// than Stop.
			boolean packEditable = true;
			String actionContinue	= "Continue";
			String actionStop		= "Stop";
			IDAuManager manager = getDAuManager(context);
			IDAuPackage idap	= null;
			String classifiedType = null;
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
		HashMap resultMap 	= null;
		
		try
		{
			HashMap programMap = (HashMap) JPO.unpackArgs(args);
			HashMap paramMap = (HashMap) programMap.get("paramMap");   
			HashMap requestMap = (HashMap)programMap.get("requestMap");
			String objectId = (String)paramMap.get("objectId");
			String selectedOID = (String)requestMap.get("parentOID");
			resultMap = isPackageEditableInternal(context, selectedOID, objectId, false);
			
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
		return resultMap;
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
			// The loop stops reading after the first match, so later lines for the same type are
			// ignored.
			while ((line = br.readLine()) != null && !found) {
				System.out.println(line);
				// The text before the '=' must be exactly the type, and the first such line
				// wins. A line for a longer type name that begins with this type is not taken.
				if(line.startsWith(type + "=")) {
					found=true;
					// This keeps everything after the first '='. For example, "MyType=MyDeplExt"
					// gives "MyDeplExt".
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
		return DAuManagerAccess.getDAuManager();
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
