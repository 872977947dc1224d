package app.text;

import app.component.AppComponentKey;

public interface BulletStyleListener extends AppComponentKey {

    void applyStyle(TextStyle textStyle);
}
