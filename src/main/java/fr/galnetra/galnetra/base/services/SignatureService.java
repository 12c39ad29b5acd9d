/*
 * Holds one electronic signature in an observable resource shared by one lazily created instance.
 * The signature is loaded from GalneTraAPI and kept current by socket events. requestSignature
 * decides whether to fetch by comparing ids with the held signature. The two socket handlers touch
 * the held object only when the ids match; they change it in place and publish it again. After a
 * failed load or a clear, null is held.
 */
package fr.galnetra.galnetra.base.services;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import fr.galnetra.galnetra.base.Observable.ObservableRessource;
import fr.galnetra.galnetra.base.callbacks.ApiCallback;
import fr.galnetra.galnetra.base.models.ElectronicSignature;
import fr.galnetra.galnetra.base.models.ElectronicSignatureSignatory;
import fr.galnetra.galnetra.base.network.GalneTraAPI;
import fr.galnetra.galnetra.utils.ApiError;

import java.io.IOException;

import org.json.JSONObject;

public class SignatureService {

    /**
     * Starts as an empty signature rather than null, so requestSignature can read its id. Any
     * non-null requested id that differs from that id triggers the first fetch.
     */
    private ObservableRessource<ElectronicSignature> _electronicSignature =
            new ObservableRessource(new ElectronicSignature());

    private static SignatureService mInstance = null;

    public static SignatureService getInstance() {
        if (mInstance == null) mInstance = new SignatureService();
        return mInstance;
    }

    /**
     * Fetches when refresh is set or the id differs from the held one, publishing null first.
     * Otherwise the held signature stays.
     */
    public ObservableRessource<ElectronicSignature> requestSignature(Integer signatureId, boolean refresh) {
        GalneTraAPI api = new GalneTraAPI();
        ElectronicSignature held = _electronicSignature.getObject();

        // A null id without refresh leaves the held value as it is. With refresh, a null id is
        // still passed on to getSignature.
        if (refresh || (signatureId != null && (held == null || !signatureId.equals(held.getId())))) {
            clear();
            api.getSignature(signatureId, new ApiCallback<ElectronicSignature>() {
                @Override
                public void onSuccess(ElectronicSignature result) {
                    _electronicSignature.update(result);
                }

                @Override
                public void onFailure(ApiError error) {
                    // On failure null stays published, so a later call with any non-null id
                    // fetches again.
                    _electronicSignature.update(null);
                }
            });
        }

        return _electronicSignature;
    }

    public void subscribeToWebSocket() {
        SocketService.getInstance().on("signatures", "signatory/update", args -> {
            JSONObject electronicSignatureSignatoryJson = (JSONObject) args[0];

            try {
                // Create a new object mapper
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                // Get signatory from mapper
                ElectronicSignatureSignatory electronicSignatureSignatory = mapper.readValue(electronicSignatureSignatoryJson.toString(), ElectronicSignatureSignatory.class);

                // Update ressource if electronic signature is matching
                if (electronicSignatureSignatory != null) {
                    // The held signature is matched by signature id, then by signatory id within
                    // it. Only the signature time of the matching signatory is copied. A signatory
                    // missing from the list is ignored, but the signature is still published
                    // again.
                    ElectronicSignature electronicSignature = _electronicSignature.getObject();

                    if (electronicSignature != null
                        && electronicSignature.getId() != null
                        && electronicSignature.getId().equals(electronicSignatureSignatory.getSignatureId())
                        && electronicSignature.getSignatories() != null
                        && !electronicSignature.getSignatories().isEmpty()) {

                        for (ElectronicSignatureSignatory s : electronicSignature.getSignatories()) {
                            if (s.getId().equals(electronicSignatureSignatory.getId()))
                                s.setSignatureTime(electronicSignatureSignatory.getSignatureTime());
                        }

                        _electronicSignature.update(electronicSignature);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });

        SocketService.getInstance().on("signatures", "signature/update", args -> {
            JSONObject electronicSignatureJson = (JSONObject) args[0];

            try {
                // Create a new object mapper
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                // Get electronic signature from mapper
                ElectronicSignature electronicSignature = mapper.readValue(electronicSignatureJson.toString(), ElectronicSignature.class);
                // Only the signature time and files are copied onto the held object; other fields
                // keep what the last request loaded. Example: a held signature with id 5 takes an
                // update with id 5, while an update for id 6 changes nothing.
                ElectronicSignature currentElectronicSignature = _electronicSignature.getObject();

                // Update ressource if electronic signature is matching
                if (electronicSignature != null
                    && currentElectronicSignature != null
                    && electronicSignature.getId().equals(currentElectronicSignature.getId())) {
                    currentElectronicSignature.setSignatureTime(electronicSignature.getSignatureTime());
                    currentElectronicSignature.setFiles(electronicSignature.getFiles());
                    _electronicSignature.update(currentElectronicSignature);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Publishes null into the same resource rather than replacing it, so observers stay attached.
     * A following requestSignature call with a non-null id then fetches.
     */
    public void clear() {
        _electronicSignature.update(null);
    }
}
