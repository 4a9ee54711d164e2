package com.lanvebex.DictionaryAuthorModelUI;

import com.lanvebex.DictionaryAuthor_itfs.DAuManagerAccess;
import com.lanvebex.DictionaryAuthor_itfs.DAuUtilities;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttrInfos;
import com.lanvebex.DictionaryAuthor_itfs.IDAuAttribute;
import com.lanvebex.DictionaryAuthor_itfs.IDAuManager;
import com.lanvebex.DictionaryAuthor_itfs.IDAuUniquenessKey;
import com.lanvebex.vocabulary_itfs.IVocabularyAccess;
import com.lanvebex.vocabulary_itfs.VocabularyManager;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.MapList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import matrix.db.Context;
import matrix.db.JPO;

/**
 * Columns of the attributes table and the 6W predicates chooser. Every column method returns one
 * entry per row of "objectList", and "" for a row that cannot be resolved.
 */
public class CustoUIAttributes {

	/**
	 * Column of the attributes table: objectList holds attribute ids (paramList objectId is the
	 * type, extension or uniqueness key shown). selector: 1 name, 2 publication status, 3 type, 4
	 * default value, 5 preferred unit, 6 length, 7 user access, 8 reset on cloning, 9 reset on new
	 * version, 10 constrained by a uniqueness key, 11 volatile.
	 */
	public static Vector<String> getAttributeInformation(Context context, String[] args, int selector) throws Exception {
		Vector<String> vReturn = new Vector<String>();
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		MapList objectList = (MapList) programMap.get("objectList");

		if (null != objectList) {
			IDAuManager manager = DAuManagerAccess.getDAuManager();
			if (null != manager) {
				// the uniqueness keys are read once, for the unique keys column only
				Set<IDAuUniquenessKey> keys = (10 == selector) ? CustoConfigUniquenessKeyActivation.getDeploymentUniquenessKeys(context, manager).keySet() : null;
				Iterator it = objectList.iterator();
				while (it.hasNext()) {
					HashMap hm = (HashMap) it.next();
					String sId = (null != hm) ? (String) hm.get("id") : null;
					IDAuAttribute attr = (null != sId && !sId.isEmpty()) ? manager.getAttributeFromId(context, sId) : null;
					String info = "";
					if (null != attr) {
						IDAuAttrInfos infos = attr.getAttrInfos(context);
						if (1 == selector) {
							info = attr.getName(context);
						} else if (2 == selector) {
							info = attr.getPublishStatus(context);
							// Only "Yes", "No" and "Partial" are localized
							if (info.equals("Yes") || info.equals("No") || info.equals("Partial")) {
								info = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization." + info);
							}
						} else if (10 == selector) {
							info = getBooleanLabel(context, isConstrainedByUniquenessKey(context, keys, attr));
						} else if (11 == selector) {
							info = getBooleanLabel(context, attr.isVolatile(context));
						} else if (null != infos) {
							if (3 == selector) {
								info = getTypeLabel(context, infos);
							} else if (4 == selector) {
								info = infos.getVisualDefaultValue(context);
							} else if (5 == selector) {
								info = infos.getPreferredUnit(context);
							} else if (6 == selector) {
								info = infos.getLength(context);
							} else if (7 == selector) {
								info = infos.getUserAccess(context);
								// ReadWrite, ReadOnly and None are localized, any other access is shown unchanged
								if (info.equals("ReadWrite") || info.equals("ReadOnly") || info.equals("None")) {
									info = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AttributeUserAccess" + info);
								}
							} else if (8 == selector) {
								info = getBooleanLabel(context, infos.getResetOnCloning(context));
							} else if (9 == selector) {
								info = getBooleanLabel(context, infos.getResetOnNewVersion(context));
							}
						}
					}
					vReturn.addElement(info);
				}
			}
		}
		return vReturn;
	}

	/**
	 * The type as the attribute page words it: the translated dimension of a magnitude, else the
	 * localized base type, a string carrying its length as "String (40)".
	 */
	private static String getTypeLabel(Context context, IDAuAttrInfos infos) throws Exception {
		String magnitude = infos.getMagnitude(context);
		if (null != magnitude && !magnitude.isEmpty()) {
			if (!magnitude.startsWith("DSDim_")) {
				magnitude = "DSDim_" + magnitude;
			}
			return EnoviaResourceBundle.getAdminI18NString(context, "Dimension", magnitude, context.getLocale().getLanguage());
		}
		String type = infos.getType(context);
		if ("string".equals(type.toLowerCase())) {
			type = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeTypeString");
			String length = infos.getLength(context);
			if ((null != length) && !length.isEmpty() && Integer.valueOf(length) > 0) {
				type = type.concat(" (" + length + ")");
			}
		} else if (type.equals("Integer") || type.equals("Boolean") || type.equals("Date") || type.equals("Real")) {
			type = DAuUtilities.getSpecializationStringResource(context, "emxDataSpecialization.label.AtributeType" + type);
		}
		return type;
	}

	private static String getBooleanLabel(Context context, boolean value) {
		return DAuUtilities.getSpecializationStringResource(context, value ? "emxDataSpecialization.BooleanTrue" : "emxDataSpecialization.BooleanFalse");
	}

	/** Whether one of the uniqueness keys constrains the attribute. */
	private static boolean isConstrainedByUniquenessKey(Context context, Set<IDAuUniquenessKey> keys, IDAuAttribute attr) throws Exception {
		for (IDAuUniquenessKey key : keys) {
			for (Object constrained : key.getConstrainedAttributes(context)) {
				if (attr.getID(context).equals(((IDAuAttribute) constrained).getID(context))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Rows (id, name) of the 6W vocabulary lists: the root rows of the 6W predicates chooser.
	 */
	public static MapList get6WVocabularyList(Context context, String[] args) throws Exception {
		MapList ml = new MapList();
		IVocabularyAccess vocabularyAccess = VocabularyManager.getVocabularyAccess();
		if (null != vocabularyAccess) {
			for (String listId : vocabularyAccess.getVocabularyLists(context)) {
				ml.add(getRow(listId, vocabularyAccess.getNLSForValue(context, listId, listId, context.getLocale())));
			}
		}
		return ml;
	}

	/**
	 * Rows (id, translated name) of the predicates of the vocabulary list objectId: the rows the
	 * chooser expands a list into.
	 */
	public static MapList get6WPredicatsList(Context context, String[] args) throws Exception {
		MapList ml = new MapList();
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		String listId = (String) programMap.get("objectId");
		IVocabularyAccess vocabularyAccess = VocabularyManager.getVocabularyAccess();
		if (null != vocabularyAccess && null != listId && !listId.isEmpty()) {
			for (String predicateId : vocabularyAccess.getVocabularyValues(context, listId)) {
				ml.add(getRow(predicateId, vocabularyAccess.getNLSForValue(context, predicateId, predicateId, context.getLocale())));
			}
		}
		return ml;
	}

	static HashMap<String, String> getRow(String id, String name) {
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("id", id);
		row.put("name", name);
		return row;
	}

	/**
	 * Column of the 6W predicates chooser, one entry per row of objectList: index 1 the translated
	 * name, index 2 the translated description.
	 */
	public static Vector<String> get6WPredicatInformation(Context context, String[] args, int index) throws Exception {
		Vector<String> vReturn = new Vector<String>();
		HashMap programMap = (HashMap) JPO.unpackArgs(args);
		MapList objectList = (MapList) programMap.get("objectList");
		IVocabularyAccess vocabularyAccess = VocabularyManager.getVocabularyAccess();

		if (null != objectList && null != vocabularyAccess) {
			Iterator it = objectList.iterator();
			while (it.hasNext()) {
				HashMap hm = (HashMap) it.next();
				String sId = (null != hm) ? (String) hm.get("id") : null;
				String info = "";
				if (null != sId && !sId.isEmpty()) {
					if (1 == index) {
						info = vocabularyAccess.getNLSForValue(context, sId, "", context.getLocale());
					} else if (2 == index) {
						info = vocabularyAccess.getNLSDescriptionForValue(context, sId, context.getLocale());
					}
				}
				vReturn.addElement(info);
			}
		}
		return vReturn;
	}
}
