// Stand-in for the unserved JPush SDK: a custom (in-app) message (the app only logs it).
package cn.jpush.android.api;

public class CustomMessage {
}
