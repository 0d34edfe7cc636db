/*
 * Declares a batched lookup of player identities: one call takes a list of ids and answers with a
 * GetPlayerIdentitiesResult whose map gives each id its own PlayerIdentityResult. The request as a
 * whole has a RequestStatus and description, while each id separately has a PlayerIdentityStatus
 * and an identity.
 */
package com.netflix.android.api.player;

import java.util.List;
import java.util.Map;

/**
 * Looks up other players' identities (their handles) by player id.
 */
public interface NetflixPlayerIdentity {

    void getPlayerIdentities(List<String> playerIds, PlayerIdentitiesCallback callback);

    interface PlayerIdentitiesCallback {
        void onResult(GetPlayerIdentitiesResult result);
    }

    /** The identity of each asked id, keyed by the id, with the status of the request. */
    final class GetPlayerIdentitiesResult {
        private final Map<String, PlayerIdentityResult> identities;
        private final RequestStatus status;
        private final String description;

        public GetPlayerIdentitiesResult(Map<String, PlayerIdentityResult> identities, RequestStatus status,
                                         String description) {
            this.identities = identities;
            this.status = status;
            this.description = description;
        }

        public Map<String, PlayerIdentityResult> getIdentities() {
            return identities;
        }

        public RequestStatus getStatus() {
            return status;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Per-id outcome, pairing a PlayerIdentityStatus (OK, NOT_FOUND or UNAVAILABLE) with the
     * PlayerIdentity that holds that player's id and handle.
     */
    final class PlayerIdentityResult {
        private final PlayerIdentityStatus status;
        private final PlayerIdentity playerIdentity;

        public PlayerIdentityResult(PlayerIdentityStatus status, PlayerIdentity playerIdentity) {
            this.status = status;
            this.playerIdentity = playerIdentity;
        }

        public PlayerIdentityStatus getStatus() {
            return status;
        }

        public PlayerIdentity getPlayerIdentity() {
            return playerIdentity;
        }
    }
}
