// Stand-in for the unserved JPush SDK: a notification message (the app only logs it).
package cn.jpush.android.api;

public class NotificationMessage {
}
