import com.lanvebex.DictionaryAuthorModelUI.CustoUIAttributes;
import com.lanvebex.DictionaryAuthor_itfs.DAuData;
import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttribute;
import com.lanvebex.DictionaryAuthor_itfs.IDAuExtension;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.DictionaryAuthor_itfs.IDAuPackage;
import com.lanvebex.DictionaryAuthor_itfs.IDAuType;
import com.lanvebex.DictionaryAuthor_itfs.IDAuUniquenessKey;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.framework.ui.ProgramCallable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;
import matrix.util.StringList;

/**
 * Static entry points for the package configuration pages. Each one unpacks its arguments with
 * JPO.unpackArgs, obtains a manager through getDAuManager and resolves the ids it is given.
 */
public class emxPackagesConfigurationProgram_mxJPO
{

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
				IDAuType idaParent = idatType;
				// Each extension that extends the resolved type becomes one row holding its id and
				// name, in the order the manager returns them.
				ArrayList extensionParents = idaParent.getExtendingExtensions(context);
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
		HashMap message = (HashMap) programMap.get("requestMap");
		String strPackageId = (String) message.get("objectId");
		String parentId = (String) message.get("parentOID");
		String parentRowIds = (String) message.get("rowIds");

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
												id = idatType.getID(context);
												hashType.put("name", id);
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
    		HashMap programMap = (HashMap) JPO.unpackArgs(args);
        	HashMap requestMap = (HashMap) programMap.get("requestMap");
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
        
        HashMap paramList = (HashMap)programMap.get("paramList");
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

        HashMap paramList = (HashMap)paramMap.get("paramList");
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
	        	            			attributeStatus = idaTypeOrInstance.getPackage(context).getName(context);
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
	
}
