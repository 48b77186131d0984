package event;

/**
 * Posted when a smart box is picked in the search list: its station id and name.
 */
public class SelectBoxEvent {
    private String stationId;
    private String stationName;

    public SelectBoxEvent(String stationId, String stationName) {
        this.stationId = stationId;
        this.stationName = stationName;
    }
    
    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

}
