import com.lanvebex.DictionaryAuthor_itfs.DAuData;
import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttrInfos;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttribute;
import com.lanvebex.DictionaryAuthor_itfs.IDAuExtension;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.DictionaryAuthor_itfs.IDAuType;
import com.lanvebex.DictionaryAuthor_itfs.IDAuUniquenessKey;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import java.util.HashMap;

import matrix.db.Context;
import matrix.db.JPO;

/**
 * Column providers for the Attributes page. Each public getAttr* method fixes one infoKind and
 * returns the text for one cell, or "" when nothing can be resolved.
 */
public class emxPackagesConfigurationProgram_mxJPO {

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
		HashMap requestMap = (HashMap) ((HashMap) programMap).get("requestMap");
		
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
		HashMap requestMap = (HashMap) ((HashMap) programMap).get("requestMap");
		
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
}
