/*
 * Stand-in for the visitor back end's guest record: one guest as the stand-in server keeps it
 * (invited guests come from data/guests.json, walk-in guests are added by registerGuest).
 * The app only ever sees the GuestResponse made from it (see StandInServer.guestResponse).
 */
package standin.server;

public final class GuestRecord {
    /** The host a guest visits, as GuestResponse.host carries it. */
    public static final class HostName {
        public String firstName = "";
        public String lastName = "";

        public HostName() {
        }

        public HostName(String firstName, String lastName) {
            this.firstName = firstName;
            this.lastName = lastName;
        }

        /** "Anna Kiss" -> first "Anna", last "Kiss"; a blank text gives null. */
        public static HostName parse(String text) {
            if (text == null || text.trim().isEmpty()) {
                return null;
            }
            String[] parts = text.trim().split("\\s+", 2);
            return new HostName(parts[0], parts.length > 1 ? parts[1] : "");
        }

        @Override
        public String toString() {
            return (firstName + " " + lastName).trim();
        }
    }

    public long id;
    /** The text the guest's QR code carries (what the kiosk camera reads). */
    public String qr;
    public String firstName = "";
    public String lastName = "";
    /** The company the guest represents. */
    public String companyName;
    public HostName host;
    public String comment;
    /** The sub-company visited (Company.companies[].id), -1 or null when none was picked. */
    public Long companyId;
    public boolean acceptedAgreements;
    public boolean completedRegistration;
    /** When the registration was completed here (ISO local date-time); null until then. */
    public String registeredAt;
    /** When the guest's QR code was last scanned (ISO local date-time). */
    public String checkedInAt;
    /** Device code of the kiosk that registered the guest. */
    public String registeredBy;

    public String fullName() {
        return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }

    public GuestRecord copy() {
        GuestRecord c = new GuestRecord();
        c.id = id;
        c.qr = qr;
        c.firstName = firstName;
        c.lastName = lastName;
        c.companyName = companyName;
        c.host = host == null ? null : new HostName(host.firstName, host.lastName);
        c.comment = comment;
        c.companyId = companyId;
        c.acceptedAgreements = acceptedAgreements;
        c.completedRegistration = completedRegistration;
        c.registeredAt = registeredAt;
        c.checkedInAt = checkedInAt;
        c.registeredBy = registeredBy;
        return c;
    }

    @Override
    public String toString() {
        return "guest " + id + " " + fullName() + " (" + companyName + "), host " + host + ", qr " + qr
                + ", acceptedAgreements=" + acceptedAgreements + ", completedRegistration=" + completedRegistration;
    }
}
