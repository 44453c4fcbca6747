/*
 * Pairs a WiFi state with either a list of networks or a map of networks keyed by string. Each
 * constructor sets at most one of the two collections, so the getter for the other one returns
 * null.
 */
package unnamed;

import com.obraren.business.wifi.state.IWiFiState;

import java.util.List;
import java.util.Map;

/**
 * 网络状态持有
 *
 */
public class WiFiStateHolder {

    private final IWiFiState state;
    private List<WiFiInfo> networks;
    private Map<String, WiFiInfo> networkMap;

    public WiFiStateHolder(IWiFiState state) {
        this.state = state;
    }

    public List<WiFiInfo> getNetworks() {
        return networks;
    }

    public IWiFiState getState() {
        return state;
    }

    public Map<String, WiFiInfo> getNetworkMap() {
        return networkMap;
    }

    public WiFiStateHolder(IWiFiState state, List<WiFiInfo> networks) {
        this.state = state;
        this.networks = networks;
    }

    public WiFiStateHolder(IWiFiState state, Map<String, WiFiInfo> networkMap) {
        this.state = state;
        this.networkMap = networkMap;
    }
}
