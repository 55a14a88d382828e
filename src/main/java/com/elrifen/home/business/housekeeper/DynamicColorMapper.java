/*
 * Bundles five unrelated functions picked by mode: mapping a stored list through ResultMapper(5),
 * handling a sign-up failure for AccountThirdPartySignUpActivity, and three calls into Material
 * color utilities that pair the stored target with the argument.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.ui.auth.AccountThirdPartySignUpActivity;
import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class DynamicColorMapper implements Function {
    // Selects which of the bundled functions to run
    public final int mode;
    /**
     * Its type depends on mode: a List, the sign-up activity, a DynamicColor, a DynamicScheme or a
     * TemperatureCache.
     */
    public final Object target;

    public DynamicColorMapper(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return (List) ((List) this.target).stream().map(new ResultMapper(5)).collect(Collectors.toList());
            case 1:
                AccountThirdPartySignUpActivity accountThirdPartySignUpActivity = (AccountThirdPartySignUpActivity) this.target;
                Throwable th = (Throwable) obj;
                // The progress indicator is hidden at once on the calling thread, while the rest
                // of the handling is posted as a task carrying the activity and the error; null is
                // then returned as the function's value.
                accountThirdPartySignUpActivity.progress.hide();
                BaseTaskActivity.postTask(new androidx.fragment.app.f_2(8, accountThirdPartySignUpActivity, th));
                return null;
            case 2:
                return DynamicColor.c((DynamicColor) this.target, (DynamicScheme) obj);
            case 3:
                DynamicScheme dynamicScheme = (DynamicScheme) this.target;
                // The roles are the reverse of mode 2: here the argument is the DynamicColor and
                // the target is the scheme.
                return DynamicColor.m((DynamicColor) obj, dynamicScheme);
            default:
                return TemperatureCache.a((TemperatureCache) this.target, (Hct) obj);
        }
    }
}
