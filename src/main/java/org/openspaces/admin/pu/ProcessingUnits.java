package org.openspaces.admin.pu;

import com.mileren.grid.gsm.GSM;
import com.mileren.grid.gsm.PUDetails;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.openspaces.admin.Admin;

/**
 * The processing units deployed by the grid service managers of the admin's lookup services.
 */
public class ProcessingUnits {

    private final Admin admin;

    public ProcessingUnits(Admin admin) {
        this.admin = admin;
    }

    public boolean isEmpty() {
        for (GSM gsm : admin.lookup(GSM.class)) {
            if (details(gsm).length > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The deployed processing unit of that name, or null.
     */
    public ProcessingUnit getProcessingUnit(String name) {
        for (GSM gsm : admin.lookup(GSM.class)) {
            for (PUDetails details : details(gsm)) {
                if (details.getName().equals(name)) {
                    return new ProcessingUnit(name, gsm);
                }
            }
        }
        return null;
    }

    /**
     * The named processing unit once it is deployed, or null after the timeout.
     */
    public ProcessingUnit waitFor(String name, long timeout, TimeUnit timeUnit) {
        return Admin.waitFor(() -> getProcessingUnit(name), timeout, timeUnit);
    }

    static PUDetails[] details(GSM gsm) {
        try {
            return gsm.getPUsDetails().getDetails();
        } catch (IOException e) {
            return new PUDetails[0];
        }
    }
}
