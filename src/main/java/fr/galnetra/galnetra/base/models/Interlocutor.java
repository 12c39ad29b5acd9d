package fr.galnetra.galnetra.base.models;

/**
 * A user's part in a legal case.
 */
public class Interlocutor {

    public enum Type {
        UNDEFINED,
        SELLER,
        TAKER,
        BUYER,
        LESSOR,
        MARKETER,
        DEVELOPER_NOTARY,
        NOTARY,
        DEVELOPER_PROGRAM,
        SALES_ADMINISTRATOR,
        REPRESENTATIVE,
        AGENCY,
        SELLER_NOTARY,
        BUYER_NOTARY,
        NEGOCIATOR,
        JURIST
    }

    private Integer id;
    private Type type;
    /**
     * Null when the user was removed from the case.
     */
    private User user;

    public Integer getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public User getUser() {
        return user;
    }
}
