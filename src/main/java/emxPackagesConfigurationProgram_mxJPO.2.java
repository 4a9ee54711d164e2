import com.lanvebex.DictionaryAuthor_itfs.DAuData;
import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import com.lanvebex.DictionaryAuthor_itfs.IDAuExtension;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.DictionaryAuthor_itfs.IDAuPackage;
import com.lanvebex.DictionaryAuthor_itfs.IDAuType;
import com.matrixone.apps.domain.util.MapList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;

/**
 * JPO entry points for the customization package tables. Column getters return one string per row
 * of "objectList" in the unpacked arguments, and setters apply a cell edit read from "paramMap".
 * Wherever a DAuData is resolved, IDAUTYPE is tried first, then IDAUINSTANCE, then IDAUEXTENSION.
 */
public class emxPackagesConfigurationProgram_mxJPO
{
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
			int sType = 0;
			// The id is looked up in the parent package first. Only when the parent does not know
			// it is it read from idap, and in that case the specialization check is skipped.
			DAuData daTypExt = idapDirectParent.getTypeOrExtensionFromId(context, id);
			if(daTypExt == null)
			{
				daTypExt = idap.getTypeOrExtensionFromId(context, id);
				sType = 1;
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
						Object oIterator = arCustoParentList.iterator();
						if (null != oIterator) {
							IDAuType idauType;
							IDAuExtension idaue;
		
							String cId = "";
							String cName = "";
		
							while (((Iterator) oIterator).hasNext()) {
		
								cId = "";
								cName = "";
		
								if (type != 0) {
		
									idauType = (IDAuType) ((Iterator) oIterator).next();
									if (null != idauType) {
										cId = idauType.getID(context);
										cName = idauType.getName(context);
									}
		
								} else {
		
									idaue = (IDAuExtension) ((Iterator) oIterator).next();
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

		Object oIterator = childrenML.iterator();
		if (null != oIterator) {

			IDAuManager dAuManager = getDAuManager(context);
			if (null != dAuManager) {

				while (((Iterator) oIterator).hasNext()) {

					HashMap mChild = (HashMap) ((Iterator) oIterator).next();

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
									
									boolean test = (idaut.getNatureInfos(context) & 1) == 1; // DS type
									
									if (1 == iInfo) {
										
										vReturn.addElement(idaut.getName(context));

									} else if (2 == iInfo) {
										String sRetour = "";
										// DS types (bit 1) get an empty status. Statuses other
										// than Yes, No and Partial are shown unchanged.
										if (!test) { // No DS type or extension
											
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
										
										boolean test = (idaue.getNatureInfos(context) & 1) == 1; // DS extension

										if (1 == iInfo) {

											vReturn.addElement(idaue.getName(context));

										} else if (2 == iInfo) {
											String sRetour = "";
											
											if (!test) { // No DS type or extension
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
		HashMap requestMap = (HashMap) programMap.get("requestMap");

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
		HashMap requestMap = (HashMap) programMap.get("requestMap");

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
	 * Always returns "0"; objectId and relId are not read.
	 */
	public static String getNumberOfOtherExtensions(Context context, String objectId, String relId) throws Exception {
		int nbOfOtherExtensions = 0;
		return String.valueOf(nbOfOtherExtensions);
	}
	

}
