package com.elrifen.home.ui.airer;

/**
 * Lists the airer functions, each paired with the request string that the value maps to.
 */
enum Function {

    POWER("power"),
    /**
     * Up, pause and down share the same "motor" request. The request string alone cannot tell
     * these three apart.
     */
    RACK_UP("motor"),
    RACK_PAUSE("motor"),
    RACK_DOWN("motor"),
    LIGHTING("illumination"),
    DISINFECT("disinfect"),
    DRYING("drying"),
    DRYING_AIR("airDry"),
    DRYING_3D("thirdAir"),
    DRYING_SUN("synDrying");

    String request;

    Function(String req) {
        request = req;
    }

    public String getRequest() {
        return request;
    }

}
