/*
 * Declares a component key whose implementer applies a given text style.
 */
package app.text;

import base.AppComponentKey;

public interface BulletStyleListener extends AppComponentKey {

    void applyStyle(TextStyle textStyle);
}
