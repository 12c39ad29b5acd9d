/*
 * VEFA contract model holding one file id copied from a DataBaseVefa in the constructor; a null
 * source throws NullPointerException there.
 */
package fr.galnetra.galnetra.base.models.Contract;

import fr.galnetra.galnetra.base.models.DataBase.DataBaseVefa;

public class ContractVefa extends Contract {

    private String vefaFileId;

    public ContractVefa(DataBaseVefa vefa) {
        this.vefaFileId = vefa.getVefaFileId();
    }

    public String getVefaFileId() {
        return vefaFileId;
    }

    public void setVefaFileId(String vefaFileId) {
        this.vefaFileId = vefaFileId;
    }

}
