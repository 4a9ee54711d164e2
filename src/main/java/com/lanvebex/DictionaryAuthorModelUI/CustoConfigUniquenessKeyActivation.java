/*
 * Serves the tables of the uniqueness-key activation page. List methods build rows of id and name,
 * and column methods resolve each row of the unpacked "objectList" back to a uniqueness key,
 * package or type through the manager, returning one string per row. The keys of the deployment
 * packages are gathered into an insertion-ordered map from key to owning package. The key rows,
 * the package column and the check whether a type has a key all read that map. Each list and
 * column method returns an empty result when no manager is available.
 */
package com.lanvebex.DictionaryAuthorModelUI;

import com.lanvebex.DictionaryAuthor_itfs.DAuData;
import com.lanvebex.DictionaryAuthor_itfs.DAuManagerAccess;
import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import com.lanvebex.DictionaryAuthor_itfs.IDAuExtension;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.DictionaryAuthor_itfs.IDAuPackage;
import com.lanvebex.DictionaryAuthor_itfs.IDAuType;
import com.lanvebex.DictionaryAuthor_itfs.IDAuUniquenessKey;
import com.matrixone.apps.domain.util.MapList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;

/**
 * The uniqueness-key activation page: the uniqueness keys of the deployment packages with their
 * activation status, and the types that are still told apart by type, name and revision alone
 * (MxTNR), having no uniqueness key. Column methods return one entry per row of "objectList".
 */
public class CustoConfigUniquenessKeyActivation {

	/**
	 * Holds no state, so each call reads the manager and the packages afresh.
	 */
	public CustoConfigUniquenessKeyActivation() {
	}

	/**
	 * Rows (id, name) of the uniqueness keys of the dictionary's deployment packages.
	 */
	public MapList getAllUniquenessKeys(Context context, String[] args) throws Exception {
		MapList ml = new MapList();
		// The manager may be null; the list then stays empty.
		IDAuManager manager = DAuManagerAccess.getDAuManager();
		if (null != manager) {
			// Rows follow the map order: packages in the order the manager gives them, and each
			// package's keys in their own order.
			for (IDAuUniquenessKey key : getDeploymentUniquenessKeys(context, manager).keySet()) {
				ml.add(CustoUIAttributes.getRow(key.getUniquenessKeyID(context), key.getName(context)));
			}
		}
		return ml;
	}

	/** The uniqueness keys of the deployment packages, each with its package. */
	static LinkedHashMap<IDAuUniquenessKey, IDAuPackage> getDeploymentUniquenessKeys(Context context, IDAuManager manager) throws Exception {
		// A LinkedHashMap keeps insertion order, which is the order the key rows appear in.
		LinkedHashMap<IDAuUniquenessKey, IDAuPackage> keys = new LinkedHashMap<IDAuUniquenessKey, IDAuPackage>();
		// Each element is cast to IDAuPackage, so any other element type throws
		// ClassCastException.
		for (Object pack : manager.getDeploymentPackages(context)) {
			for (Object key : ((IDAuPackage) pack).getUniquenessKeys(context)) {
				// A key that compares equal to an earlier one keeps its first position but takes
				// the later package as its value.
				keys.put((IDAuUniquenessKey) key, (IDAuPackage) pack);
			}
		}
		return keys;
	}

	/**
	 * The seven column methods differ only in the mode they pass, which picks the branch in
	 * getUniquenessKeyInfo.
	 */
	public Vector<String> getActivationUniquenessKeyName(Context context, String[] args) throws Exception {
		return getUniquenessKeyInfo(context, args, 1);
	}

	public Vector<String> getActivationUniquenessKeyPackage(Context context, String[] args) throws Exception {
		return getUniquenessKeyInfo(context, args, 2);
	}

	public Vector<String> getActivationUniquenessKeyType(Context context, String[] args) throws Exception {
		return getUniquenessKeyInfo(context, args, 3);
	}

	public Vector<String> getActivationUniquenessKeyExtension(Context context, String[] args) throws Exception {
		return getUniquenessKeyInfo(context, args, 4);
	}

	public Vector<String> getActivationUniquenessKeyNumOfAttributes(Context context, String[] args) throws Exception {
		return getUniquenessKeyInfo(context, args, 5);
	}

	public Vector<String> getActivationUniquenessKeyStatus(Context context, String[] args) throws Exception {
		return getUniquenessKeyInfo(context, args, 6);
	}

	public Vector<String> getActivationUniquenessKeyStatusHTML(Context context, String[] args) throws Exception {
		return getUniquenessKeyInfo(context, args, 7);
	}

	/**
	 * mode: 1 name, 2 package, 3 constrained type, 4 constrained extension, 5 number of constrained
	 * attributes, 6 activation status, 7 activation status as an HTML cell.
	 */
	private Vector<String> getUniquenessKeyInfo(Context context, String[] args, int mode) throws Exception {
		Vector<String> vReturn = new Vector<String>();
		// Unpacks the map the table framework sends, whose "objectList" holds one HashMap per row
		// with an "id" entry.
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		MapList objectList = (MapList) programMap.get("objectList");
		IDAuManager manager = DAuManagerAccess.getDAuManager();

		// With no rows or no manager, the result is an empty vector.
		if (null != objectList && null != manager) {
			// Built once per call rather than per row, and read only by the package column.
			LinkedHashMap<IDAuUniquenessKey, IDAuPackage> keys = getDeploymentUniquenessKeys(context, manager);
			Iterator it = objectList.iterator();
			while (it.hasNext()) {
				HashMap hm = (HashMap) it.next();
				// A null row, or an id that resolves to no key, leaves info as "", so the vector
				// still holds one entry per row.
				IDAuUniquenessKey key = (null != hm) ? manager.getUniquenessKeyFromId(context, (String) hm.get("id")) : null;
				String info = "";
				if (null != key) {
					if (1 == mode) {
						info = key.getUniquenessKeyName(context);
					} else if (2 == mode) {
						// The package is found by comparing key IDs, so a key resolved from the
						// row matches even when it is not the instance stored in the map.
						IDAuPackage pack = getPackageOfKey(context, keys, key);
						if (null != pack) {
							info = pack.getName(context);
						}
					} else if (3 == mode) {
						IDAuType type = key.getConstrainedType(context);
						if (null != type) {
							info = type.getName(context);
						}
					} else if (4 == mode) {
						IDAuExtension ext = key.getConstrainedExtension(context);
						if (null != ext) {
							info = ext.getName(context);
						}
					} else if (5 == mode) {
						// The size of the constrained-attribute collection; a key constraining two
						// attributes gives "2".
						info = String.valueOf(key.getConstrainedAttributes(context).size());
					} else if (6 == mode) {
						info = getStatusLabel(context, key.isActivated(context));
					} else if (7 == mode) {
						info = getStatusHTML(context, key.isActivated(context));
					}
				}
				// Added for every row, resolved or not, so entry i always belongs to row i.
				vReturn.addElement(info);
			}
		}
		return vReturn;
	}

	/** The deployment package that holds the key. */
	private IDAuPackage getPackageOfKey(Context context, LinkedHashMap<IDAuUniquenessKey, IDAuPackage> keys, IDAuUniquenessKey key) throws Exception {
		for (Map.Entry<IDAuUniquenessKey, IDAuPackage> entry : keys.entrySet()) {
			// A linear scan over all keys, repeated for each row of the package column.
			if (key.getUniquenessKeyID(context).equals(entry.getKey().getUniquenessKeyID(context))) {
				return entry.getValue();
			}
		}
		return null;
	}

	/** Whether one of the uniqueness keys constrains the type. */
	private boolean hasUniquenessKey(Context context, LinkedHashMap<IDAuUniquenessKey, IDAuPackage> keys, IDAuType type) throws Exception {
		for (IDAuUniquenessKey key : keys.keySet()) {
			IDAuType constrained = key.getConstrainedType(context);
			// Keys with no constrained type are skipped, so they never mark a type as keyed.
			if (null != constrained && type.getID(context).equals(constrained.getID(context))) {
				return true;
			}
		}
		return false;
	}

	private static String getStatusLabel(Context context, boolean status) {
		return DAuUtilities.getSpecializationStringResource(context, status ? "emxDataSpecialization.Yes" : "emxDataSpecialization.No");
	}

	private static String getStatusHTML(Context context, boolean status) {
		// The image name depends only on the flag; the src path is relative to the page that shows
		// the cell.
		String image = status ? "CustoPackStatusOn_16.gif" : "CustoPackStatusOff_16.gif";
		// For true, the cell is the On image, a space, and then the same label getStatusLabel
		// gives.
		return "<img border='0' src='../DataSpecialization/images/" + image + "' name='status' id='status'/> " + getStatusLabel(context, status);
	}

	/**
	 * Rows (id, name) of the packages whose IRPC flag is TRUE.
	 */
	public MapList getIRPCPackagesList(Context context, String[] args) throws Exception {
		MapList ml = new MapList();
		IDAuManager manager = DAuManagerAccess.getDAuManager();
		if (null != manager) {
			// Scans the specializable packages, not the deployment ones, and keeps a package only
			// when its flag is exactly "TRUE" (case-sensitive), so "true" or null drops it.
			for (Object pack : manager.getSpecializablePackages(context)) {
				IDAuPackage idap = (IDAuPackage) pack;
				if ("TRUE".equals(idap.getIRPCCusto(context))) {
					ml.add(CustoUIAttributes.getRow(idap.getID(context), idap.getName(context)));
				}
			}
		}
		return ml;
	}

	/**
	 * Rows (id, name) of the types of the package objectId that no uniqueness key constrains.
	 */
	public MapList getMxTNRTypesList(Context context, String[] args) throws Exception {
		MapList ml = new MapList();
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		// A missing or empty objectId yields an empty list.
		String packageId = (String) programMap.get("objectId");
		IDAuManager manager = DAuManagerAccess.getDAuManager();
		if (null != manager && null != packageId && !packageId.isEmpty()) {
			IDAuPackage pack = manager.getPackageFromId(context, packageId);
			if (null != pack) {
				// Keys come from every deployment package, so a type is hidden when any of them
				// constrains it, not only keys of this package.
				LinkedHashMap<IDAuUniquenessKey, IDAuPackage> keys = getDeploymentUniquenessKeys(context, manager);
				for (Object type : pack.getTypes(context)) {
					IDAuType idat = (IDAuType) type;
					if (!hasUniquenessKey(context, keys, idat)) {
						ml.add(CustoUIAttributes.getRow(idat.getID(context), idat.getName(context)));
					}
				}
			}
		}
		return ml;
	}

	/**
	 * The three public columns pass modes 1, 2 and 3 to the shared builder below.
	 */
	public Vector<String> getPackageOrTypeName(Context context, String[] args) throws Exception {
		return getPackageOrTypeInfo(context, args, 1);
	}

	public Vector<String> getPackageOrTypeInfo(Context context, String[] args) throws Exception {
		return getPackageOrTypeInfo(context, args, 2);
	}

	public Vector<String> getMxTNRTypeStatusHTML(Context context, String[] args) throws Exception {
		return getPackageOrTypeInfo(context, args, 3);
	}

	/**
	 * mode: 1 name, 2 description, 3 for a type whether it is told apart by type, name and revision
	 * alone, as an HTML cell ("" for a package).
	 */
	private Vector<String> getPackageOrTypeInfo(Context context, String[] args, int mode) throws Exception {
		Vector<String> vReturn = new Vector<String>();
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		MapList objectList = (MapList) programMap.get("objectList");
		IDAuManager manager = DAuManagerAccess.getDAuManager();

		if (null != objectList && null != manager) {
			LinkedHashMap<IDAuUniquenessKey, IDAuPackage> keys = getDeploymentUniquenessKeys(context, manager);
			Iterator it = objectList.iterator();
			while (it.hasNext()) {
				HashMap hm = (HashMap) it.next();
				String sId = (null != hm) ? (String) hm.get("id") : null;
				String info = "";
				if (null != sId && !sId.isEmpty()) {
					// The id is tried as a package first; only when that fails is it tried as a
					// type or extension.
					IDAuPackage pack = manager.getPackageFromId(context, sId);
					if (null != pack) {
						// For a package, mode 3 gives "", so the status cell stays blank on
						// package rows.
						info = (1 == mode) ? pack.getName(context) : (2 == mode) ? pack.getDescription(context) : "";
					} else {
						DAuData data = manager.getTypeOrExtensionFromId(context, sId);
						// When the data has no IDAUTYPE, info stays "".
						IDAuType type = (null != data) ? data.IDAUTYPE : null;
						// Mode 3 negates hasUniquenessKey: the On image marks a type that no
						// deployment key constrains.
						if (null != type) {
							info = (1 == mode) ? type.getName(context) : (2 == mode) ? type.getDescription(context)
									: getStatusHTML(context, !hasUniquenessKey(context, keys, type));
						}
					}
				}
				vReturn.addElement(info);
			}
		}
		return vReturn;
	}
}
