package com.brarano.app.data.protocol.report;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * Code 200: a video-call stream event for the server's call-quality log (ReportManager): the room,
 * the SDK's state or error code, the kind of event (1 login, 2 publish, 3 play, 31/32 play
 * stream list) and the stream ids.
 */
public class StreamReportRequest extends BaseRequest {
    private String roomId;
    private int errorCode;
    private int type;
    private String streams;

    /**
     * errorCode holds either the SDK's state or its error code, and type selects which of the
     * listed events this report describes.
     */
    public StreamReportRequest(String roomId, int errorCode, int type, String streams) {
        this.roomId = roomId;
        this.errorCode = errorCode;
        this.type = type;
        this.streams = streams;
    }

    @Override
    public int getCode() {
        return 200;
    }
}
