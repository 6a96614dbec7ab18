// Stand-in for the UC game SDK's game parameters, passed to initSdk. The stand-in SDK reads none of
// them, so the setters keep nothing.
package cn.gundam.sdk.shell.open;

public class ParamInfo {
    public void setGameId(int gameId) {
    }

    public void setOrientation(UCOrientation orientation) {
    }
}
