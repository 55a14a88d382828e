/*
 * Lock product models, as the cloud's model abilities (kept by TelvoRioManager) list them. A
 * model number the abilities do not know is an old (illegal) one; an old number listed as a
 * develop model maps to its current model.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.elrifen.library.model.TelvoRioDB;

import telvorio.TelvoRioManager;

public final class PhilipsProduct {
    private PhilipsProduct() {
    }

    /**
     * True when the abilities know no product with this model number.
     */
    public static boolean isIllegal(String modelNumber) {
        return TextUtils.isEmpty(modelNumber) || TelvoRioManager.getInstance().findAbility(null, modelNumber) == null;
    }

    /**
     * The current model an old model number stands for, or the number itself when none is listed.
     */
    public static String convertOldModel(String modelNumber) {
        if (TextUtils.isEmpty(modelNumber)) {
            return modelNumber;
        }
        TelvoRioDB ability = TelvoRioManager.getInstance().findAbilityByDevelopModel(modelNumber);
        return ability == null || TextUtils.isEmpty(ability.getModel()) ? modelNumber : ability.getModel();
    }

    /**
     * An old model number that maps to no current model, so its firmware cannot be updated the
     * usual way.
     */
    public static boolean unUpdatedDevice(String modelNumber) {
        return isIllegal(modelNumber) && TextUtils.equals(convertOldModel(modelNumber), modelNumber);
    }

    /**
     * The model firmware updates are asked for: the abilities' update model, else the model.
     */
    public static String getRequestUpdateModel(String developModel, String model, DevicePlatform platform) {
        TelvoRioDB ability = TelvoRioManager.getInstance().findAbility(developModel, model);
        return ability == null || TextUtils.isEmpty(ability.getUpdateModel()) ? model : ability.getUpdateModel();
    }

    /**
     * The model's name as sold: the model itself, upper case when asked for.
     */
    public static String printSalesModel(String model, boolean upperCase) {
        if (model == null) {
            return "";
        }
        return upperCase ? model.toUpperCase() : model;
    }
}
