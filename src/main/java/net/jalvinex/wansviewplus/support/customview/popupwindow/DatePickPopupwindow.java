package net.jalvinex.wansviewplus.support.customview.popupwindow;

public class DatePickPopupwindow {
}
