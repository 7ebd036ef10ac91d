package com.brarano.app.logic.videogame;

import android.os.Message;

import com.brarano.app.data.protocol.game.GameReportRequest;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.net.NetworkClient;

/**
 * Reports the moves of the small game played in a call to the server (151). setGameId and
 * startReport set the call's game and the other player that every later report carries; the
 * replies need no handling.
 */
public class GameReportManager extends BaseManager {
    /**
     * The type of the opening report that startReport sends.
     */
    private static final int TYPE_START = 0;

    private static GameReportManager instance;

    private String gameId;
    private String otherId;

    private GameReportManager() {
    }

    public static synchronized GameReportManager getSingleton() {
        if (instance == null) {
            instance = new GameReportManager();
        }
        return instance;
    }

    public void setGameId(String gameId) {
        // Only the game changes here; otherId keeps whatever the last startReport set.
        this.gameId = gameId;
    }

    /**
     * Starts reporting game gameId against otherId (null when unknown).
     */
    public void startReport(String gameId, String otherId, AnchorProfile self) {
        this.gameId = gameId;
        this.otherId = otherId;
        // The opening report belongs to no round, so it carries no vgId.
        send(newRequest(null, TYPE_START, self));
    }

    /**
     * A step of game vgId (type 1, step = score, paid = 1 when paid for) or a cancelled round
     * (type 2, step and paid -1).
     */
    public void report(String vgId, int step, int paid, int gameType, int type, AnchorProfile self) {
        GameReportRequest req = newRequest(vgId, type, self);
        req.setGameType(gameType);
        // The step and the paid flag are always set together.
        req.setStep(step, paid);
        send(req);
    }

    public void reportChoice(String vgId, boolean choice, int gameType, int type, AnchorProfile self) {
        GameReportRequest req = newRequest(vgId, type, self);
        req.setGameType(gameType);
        req.setChoice(choice);
        send(req);
    }

    public void reportAnswer(String vgId, int index, String answer, int gameType, int type, AnchorProfile self) {
        GameReportRequest req = newRequest(vgId, type, self);
        req.setGameType(gameType);
        req.setAnswer(index, answer);
        send(req);
    }

    private GameReportRequest newRequest(String vgId, int type, AnchorProfile self) {
        // With self null the report goes without a user id.
        GameReportRequest req = new GameReportRequest(gameId, vgId, self != null ? self.getUserId() : null, type);
        // Every report carries the other player, which stays null until startReport sets it.
        req.setOtherId(otherId);
        return req;
    }

    private void send(GameReportRequest req) {
        NetworkClient.getInstance().request(req, this);
    }

    @Override
    public void onAsynThread(Message msg) {
        // Reports are sent once; a failed one is not resent.
    }

    @Override
    public void onMainThread(Message msg) {
    }
}
