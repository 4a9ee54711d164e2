import com.lanvebex.DictionaryAuthorModelUI.CustoConfigUniquenessKeyActivation;
import com.lanvebex.DictionaryAuthor_itfs.DAuData;
import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttribute;
import com.lanvebex.DictionaryAuthor_itfs.IDAuExtension;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.DictionaryAuthor_itfs.IDAuPackage;
import com.lanvebex.DictionaryAuthor_itfs.IDAuType;
import com.lanvebex.DictionaryAuthor_itfs.IDAuUniquenessKey;
import com.lanvebex.ontology_itfs.OntoException;
import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.apps.framework.ui.ProgramCallable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;
import matrix.util.StringList;

public class emxPackagesConfigurationProgram_mxJPO {
	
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
	              	    		  ArrayList<IDAuType> typs = parentPack.getExtensibleTypes(context);
	              	    		  typs.addAll(pack.getExtensibleTypes(context));
	              	    		  typs.addAll(parentPack.getExtensibleInstances(context));
	              	    		  typs.addAll(pack.getExtensibleInstances(context));
	              	    		  
	              	    		  for (IDAuType typ : typs) {
	              	    			  HashMap elem = null;
	              	    			  String name = "";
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
		              	    		String name = "";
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
    	int cacheIndexAdmin = getCacheIndexAdmin(context);
		return String.valueOf(cacheIndexAdmin);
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
	                                        
	                                        throw new OntoException("Type" + next.getName(context) + " is public, not abstract, but not a TOP type");                          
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
        String selectedObjectId = (String) programMap.get("objectId"); 
               
        IDAuManager theDAuManager = getDAuManager(context);
        if (null != theDAuManager) {
        	
        	// The package is taken from parentOID, not from objectId.
        	IDAuPackage selectedPack = theDAuManager.getPackageFromId(context, parentPackageOid);
        	
            if (null != selectedPack) {
            	
            	ArrayList<IDAuExtension> exts = selectedPack.getExtensions(context);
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
        String selectedObjectId = (String) programMap.get("objectId"); //$NON-NLS-1$
               
        IDAuManager theDAuManager = getDAuManager(context);
        if (null != theDAuManager) {
        	
        	IDAuPackage selectedPack = theDAuManager.getPackageFromId(context, parentPackageOid);
        	
            // Exactly one direct parent is expected. More than one throws, and the exception
            // propagates to the caller, since nothing here catches it.
            ArrayList<IDAuPackage> parentPackList = selectedPack.getDirectParents(context);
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
            	// excluded from the result while they still count for deduplication.
            	ArrayList<IDAuUniquenessKey> keys = (ArrayList<IDAuUniquenessKey>) (ArrayList) parentPack.getUniquenessKeys(context);
            	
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
            	ArrayList<IDAuType> rootsList = parentPack.getSpecializableTypes(context);
            	packFirstTypes.addAll(rootsList);
            	for(IDAuType t : packFirstTypes) {
            		packageTypesList.add(t.getName(context));
            	}
            	
            	IDAuPackage firstPack = parentPack;
            	String rootNamePackageFirst = firstPack.getName(context);
            	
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
}
