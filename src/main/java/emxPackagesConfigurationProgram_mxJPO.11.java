import com.lanvebex.DictionaryAuthorModelUI.CustoConfigUniquenessKeyActivation;
import com.lanvebex.DictionaryAuthor_itfs.DAuData;
import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttrInfos;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttribute;
import com.lanvebex.DictionaryAuthor_itfs.IDAuExtension;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.DictionaryAuthor_itfs.IDAuPackage;
import com.lanvebex.DictionaryAuthor_itfs.IDAuType;
import com.lanvebex.DictionaryAuthor_itfs.IDAuUniquenessKey;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.MapList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;
import matrix.util.StringList;

public class emxPackagesConfigurationProgram_mxJPO
{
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
		String parentOid		= (String) paramList.get("parentOID");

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
																outInfo = AttrInfos.getType(context);
																
										        				String strRes = "";
										        				String key = outInfo.toLowerCase();
										        				if (key.equals("true"))
										        					strRes = "emxDataSpecialization.BooleanTrue";
										        				else if (key.equals("false"))
										        					strRes = "emxDataSpecialization.BooleanFalse";
										        				else
										        					strRes =  "emxDataSpecialization.label.AtributeType" + outInfo;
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
															outInfo = AttrInfos.getType(context);
															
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
		HashMap paramList		= (HashMap) programMap.get("paramList");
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
	String szNlsLang = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.nlsLang");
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
        HashMap paramList       	= (HashMap) programMap.get("requestMap");
        String objectId    			= (String) paramList.get("objectId");
        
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
}
