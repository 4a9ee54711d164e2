/* Stand-in for the dictionary library handed in by the host: the data dictionary. */
package com.lanvebex.DictionaryAuthor_itfs;

import com.lanvebex.ontology_itfs.OntoException;
import java.util.ArrayList;

import matrix.db.Context;

public interface IDAuManager {
    ArrayList getSpecializationPackages(Context context, Object filter);
    ArrayList getDeploymentPackages(Context context);
    ArrayList getDeploymentPackages(Context context, boolean withDSPackages);
    ArrayList getSpecializablePackages(Context context);
    ArrayList getSpecializablePackages(Context context, boolean irpc);
    ArrayList<String> getSpecializationPackagePrefixes(Context context);
    ArrayList<String> getDeploymentPackagePrefixes(Context context);
    IDAuPackage getPackageFromId(Context context, String id) throws OntoException;
    DAuData getTypeOrExtensionFromId(Context context, String id) throws OntoException;
    IDAuUniquenessKey getUniquenessKeyFromId(Context context, String id);
    IDAuAttribute getAttributeFromId(Context context, String id) throws OntoException;
    ArrayList<String> getMagnitudes(Context context);
    ArrayList<String> getMagnitudeUnits(Context context, String magnitude);
    ArrayList<IDAuPackage> getDSPublicPackages(Context context);
    ArrayList<IDAuPackage> getDSPublicPackages(Context context, boolean withinNonER);
}
