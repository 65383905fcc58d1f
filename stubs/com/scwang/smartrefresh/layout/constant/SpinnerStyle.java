// Stand-in for the com.scwang smart refresh library: how a footer moves.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
