// Stand-in for com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction (Dahua play component SDK, not published in any registry). Values the app's code names.
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public enum Direction {
    Left, Left_down, Left_up, Right, Right_down, Right_up, Up, Down
}
