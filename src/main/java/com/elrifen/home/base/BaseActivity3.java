/*
 * Abstract activity base that adds no behaviour of its own to BaseTaskActivity.
 */
package com.elrifen.home.base;

import java.util.ArrayList;

public abstract class BaseActivity3 extends BaseTaskActivity {
    public BaseActivity3() {
        new ArrayList<>();
    }
}
