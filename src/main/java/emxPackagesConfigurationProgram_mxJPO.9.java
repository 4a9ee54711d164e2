import com.lanvebex.DictionaryAuthor_itfs.DAuData;
import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttribute;
import com.lanvebex.DictionaryAuthor_itfs.IDAuExtension;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.DictionaryAuthor_itfs.IDAuPackage;
import com.lanvebex.DictionaryAuthor_itfs.IDAuType;
import com.lanvebex.DictionaryAuthor_itfs.IDAuUniquenessKey;
import com.lanvebex.ontology_itfs.OntoException;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.framework.ui.ProgramCallable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;
import matrix.util.StringList;

public class emxPackagesConfigurationProgram_mxJPO  {

    public static String getScopesCustoExtension(Context context, String[] args) throws Exception
    {

        // The arguments are a packed map; objectId, parentOID and rowIds are read from it, and
        // only rowIds drives this method.
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        StringBuffer sbReturn = new StringBuffer();

        String objectId = getMapParam(programMap, "objectId");
        String parentOID = getMapParam(programMap, "parentOID");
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
        String  objectId = (String)getMapParam(programMap,"objectId");    
        String  parentOID = (String)getMapParam(programMap,"parentOID");    
        String  rowId = (String)getMapParam(programMap,"rowIds");
        boolean accessBool = true;
        if (!"".equals(objectId))
        {
            IDAuManager dau = getDAuManager(context);
            DAuData dauData = null;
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
     * Same rule as accessUKEditAttributes: false only when objectId is a uniqueness key. The scope
     * list and portalCmdName do not affect the result.
     */
    public static Boolean accessExtEditScopes(Context context, String[] args)throws Exception
    {
        HashMap programMap = (HashMap)JPO.unpackArgs(args);
        String  objectId = (String)getMapParam(programMap,"objectId");    
        String  parentOID = (String)getMapParam(programMap,"parentOID");    
        String  rowId = (String)getMapParam(programMap,"rowIds");
        String  portalCmdName = (String)getMapParam(programMap,"portalCmdName");
        boolean accessBool = true;
        ArrayList<IDAuType> listOfScopes = new ArrayList<IDAuType>();
        if (!"".equals(objectId))
        {
            IDAuManager dau = getDAuManager(context);
            DAuData dauData = null;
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
                list.addElement((String) listOfUnits.get(i));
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
     * "Plmcorereference" or "Plmcorerepreference". The comparison is case-sensitive.
     */
    public static Boolean accessEditTypes(Context context, String[] args)throws Exception {
        HashMap programMap = (HashMap)JPO.unpackArgs(args);
        String  objectId = (String)getMapParam(programMap,"objectId");    
        String  parentOID = (String)getMapParam(programMap,"parentOID");    
        String  rowId = (String)getMapParam(programMap,"rowIds");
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
                            if ("Plmcorereference".equals(coreType) || "Plmcorerepreference".equals(coreType))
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
        String  objectId = (String)getMapParam(programMap,"objectId");    
        String formName = (String)getMapParam(programMap, "form");

        boolean accessBool = false;
        IDAuManager dau = getDAuManager(context);
        try
        {
            DAuData dauData = dau.getTypeOrExtensionFromId(context, objectId);
            if (null != dauData)
            {
                IDAuType objectType = dauData.IDAUTYPE;
                IDAuType objectInstance = dauData.IDAUINSTANCE;
                IDAuType objectRelation = dauData.IDAURELATION;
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
        String  objectId = (String)getMapParam(programMap,"objectId");    
        String  parentOID = (String)getMapParam(programMap,"parentOID");    
        String  rowId = (String)getMapParam(programMap,"rowIds");
        String formName = (String)getMapParam(programMap, "form");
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
        ArrayList<IDAuType> inputResultList = new ArrayList<IDAuType>();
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
                            idauType.getPackage(context);
                            if (idauType != null)
                            {
                                instancesNames.addAll( idauType.getPackage(context). getInstanceNamesForType(context, idauType));
                            }
                        }
                    }
                }
                for (int i = 0; i < instancesNames.size(); i++)
                {
                    IDAuType idauType = (IDAuType) instancesNames.get(i);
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
        String rowId = (String) programMap.get("rowIds");

        ArrayList<IDAuType> inputResultList = new ArrayList<IDAuType>();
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
                            if (idauType != null)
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
        String checkboxNameNorm = checkboxName;

        sbReturn.append("<input type=\"checkbox\" id=" + checkboxNameNorm + " name=" + checkboxNameNorm + " checked/>");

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
                            String tmpName = "";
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
}
