// Stand-in for the unserved JPush SDK: the result of a tag/alias/mobile number operation (the app only logs it).
package cn.jpush.android.api;

public class JPushMessage {
}
