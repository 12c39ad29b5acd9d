/*
 * Sale-act model holding the act's file id and its project file id, both copied from a
 * DataBaseSaleAct at construction; setters afterwards change only this object.
 */
package fr.galnetra.galnetra.base.models.Contract;

import fr.galnetra.galnetra.base.models.DataBase.DataBaseSaleAct;

public class ContractSaleAct extends Contract {

    private String saleActFileId;
    private String saleActProjectFileId;

    /**
     * Copies both ids as given, null included; a null saleAct throws NullPointerException.
     */
    public ContractSaleAct(DataBaseSaleAct saleAct) {
        this.saleActFileId = saleAct.getSaleActFileId();
        this.saleActProjectFileId = saleAct.getSaleActProjectFileId();
    }

    public String getSaleActFileId() {
        return saleActFileId;
    }

    public void setSaleActFileId(String saleActFileId) {
        this.saleActFileId = saleActFileId;
    }

    public String getSaleActProjectFileId() {
        return saleActProjectFileId;
    }

    public void setSaleActProjectFileId(String saleActProjectFileId) {
        this.saleActProjectFileId = saleActProjectFileId;
    }

}
