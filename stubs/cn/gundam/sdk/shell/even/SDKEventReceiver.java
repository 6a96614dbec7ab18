// Stand-in for the UC game SDK's event receiver: a subclass takes events in methods annotated with
// @Subscribe.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
