/*
 * Builds localized notices about the current license for the UI and web UI management tools, using
 * message templates and URLs from a resource bundle loaded once at class initialization.
 * handleLicense reads the key, type, user and expiration from the LicenseManager singleton, picks
 * an expired, about-to-expire or invalid-license template, and fills it with MessageFormat. The
 * result is wrapped with the user and license type name in a LicenseInfo. Failures are logged and
 * then either turned into the invalid-license message or left as a null message.
 * handlePlatformHelpUrlWithParameter uses the same singleton to choose between that message and
 * the product help URL.
 */
package com.mileren.internal.license;

import com.mileren.internal.version.PlatformVersion;
import com.mileren.license.LicenseException;

import java.text.MessageFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 *
 *  Utility to validate if the user license is valid or generate a notice page(UI)
 *
 **/
public class LicenseValidation {

    private static Logger LOGGER = LoggerFactory.getLogger("com.mileren.common.resourceloader");
    /**
     * Length of the warning window in days: a license that expires later than this produces no
     * message.
     */
    public static final int MAX_DAYS_AMOUNT = 90;

    private static final String WILL_EXPIRE_KEY = "message.will.expire";
    private static final String EXPIRED_KEY = "message.expired";
    private static final String NOT_VALID_LICENSE_KEY = "message.not.valid.license";
    private static final String NOT_VALID_USER_ID = "url.not.valid.userid";
    private static final String DAY_KEY = "message.day";
    private static final String DAYS_KEY = "message.days";
    private static final String PREMIUM_NAME_KEY = "message.premium.name";
    private static final String ENTERPRISE_NAME_KEY = "message.enterprise.name";
    private static final String CLICK_HERE_KEY = "message.click.here";

    private static final String URL_XAP_EXPIRED = "url.xap.expired";
    private static final String URL_XAP_WILL_EXPIRE = "url.xap.will.expire";
    private static final String URL_NOT_VALID_LICENSE = "url.not.valid.license";
    private static final String SOURCE_UI = "source.ui";
    private static final String SOURCE_WEBUI = "source.webui";

    /**
     * The catch blocks look for this text in an exception's string form to decide whether to show
     * the invalid-license message.
     */
    public static final String INVALID_LICENSE = "Invalid License";
    private static final String LICENSE_NOT_FOUND = "_LICENSE_NOT_FOUND_";


    /**
     * Stays null if the bundle cannot be found. The failure is only logged, so every message
     * builder that reads from it then fails at call time.
     */
    private static ResourceBundle _bundle = null;

    static {
        try {
            _bundle = ResourceBundle.getBundle("com.mileren.internal.license.licenseWarningMessages");
        } catch (MissingResourceException mre) {
            if (LOGGER.isErrorEnabled())
                LOGGER.error(mre.toString(), mre);
        }
    }

    public enum ManagementToolType {
        UI,
        WEBUI
    }

    /*
     * utility that handles the different licenseTypes(expiration and time to expire messages)
     * */
    public static LicenseInfo handleLicense(ManagementToolType managementType, Encoder encoder) {
        // The returned LicenseInfo has a null message when the license is valid and either has no
        // expiration or expires more than 90 days out. Its type name is "none" when no license
        // type could be read.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("START handleLicense(), managementType=" + managementType);
        }

        String licenseMessage = null;
        LicenseType licenseType = null;
        String userId = null;

        try {
            LicenseManager licenseManager = LicenseManager.getInstance();
            String licenseKey = licenseManager.getLicenseKey();

            if (licenseKey == null)
                licenseMessage = createNotValidLicenseMessage(managementType);
            else {
                licenseType = licenseManager.getLicenseType();
                userId = licenseManager.getUser();

                licenseMessage = createLicenseMessage(managementType, licenseManager,
                        userId, licenseType);
            }

        } catch (Exception e) {
            if (LOGGER.isErrorEnabled())
                LOGGER.error(e.toString(), e);
            // check if it is because of invalid license
            if ((e instanceof LicenseException) && (e.toString().indexOf(INVALID_LICENSE) != -1))
                licenseMessage = createNotValidLicenseMessage(managementType);
        }

        String licenseTypeDesc = licenseType != null ? licenseType.name() : "none";
        LicenseInfo licenseInfo = new LicenseInfo(licenseMessage, userId, licenseTypeDesc);

        return licenseInfo;
    }

    private static String createLicenseMessage(ManagementToolType managementType,
                                               LicenseManager licenseManager,
                                               String userId,
                                               LicenseType licenseType) {
        Date expiration = licenseManager.getExpirationDate();

        // A null expiration means an unlimited license, so no message is produced.
        if (expiration != null) {
            long timeDif = expiration.getTime() - System.currentTimeMillis();
            if (timeDif < 0) {
                return createLicenseExpiredMessage(licenseType, userId, managementType);
            } else {
                final long day = 24 * 3600 * 1000;
                final int daysNum = MAX_DAYS_AMOUNT;
                // day is a long, so the product is computed in long arithmetic; the window in
                // milliseconds does not fit in an int.
                final long expirationDelay = daysNum * day;

                // Display a message if the license will expire in the following 90 days
                // 90 days(3 months) * 86400000 millisecond
                // 90 days(3 months) = 7,776,000,000 millisecond
                if (timeDif < expirationDelay) {
                    // Partial days round up: 36 hours left gives 1 + 1 = 2 days, and 1 hour left
                    // gives 1 day.
                    int daysLeft = (int) (timeDif / (24 * 3600 * 1000)) + 1;

                    LOGGER.debug("days left:" + daysLeft);
                    return createLicenseWillExpireMessage(licenseType, daysLeft, userId, managementType);
                }
            }
        }
        return null;
    }

    private static String createLicenseWillExpireMessage(LicenseType licenseType,
                                                         int daysLeft,
                                                         String userId,
                                                         ManagementToolType managementType) {
        // Placeholder order for the template: {0} license type name, {1} day count, {2} singular
        // word when exactly one day is left and plural otherwise, {3} URL, {4} click-here text.
        Object[] messageArguments = {getLicenseTypeName(licenseType),
                daysLeft,
                ((daysLeft == 1) ? _bundle.getString(DAY_KEY) : _bundle.getString(DAYS_KEY)),
                getUrl(false, licenseType),
                getClickHereMessage()};
        MessageFormat formatter = new MessageFormat(_bundle.getString(WILL_EXPIRE_KEY));
        return formatter.format(messageArguments);
    }


    private static String createLicenseExpiredMessage(LicenseType licenseType, String userId, ManagementToolType managementType) {
        // Placeholder order for the expired template: {0} license type name, {1} URL, {2}
        // click-here text.
        Object[] messageArguments = {getLicenseTypeName(licenseType), getUrl(false, licenseType), getClickHereMessage()};
        MessageFormat formatter = new MessageFormat(_bundle.getString(EXPIRED_KEY));
        return formatter.format(messageArguments);
    }

    private static String createNotValidLicenseMessage(ManagementToolType managementType) {
        _bundle.getString(NOT_VALID_USER_ID);
        // Placeholder order for the invalid-license template: {0} URL, {1} click-here text.
        Object[] messageArguments = {_bundle.getString(URL_NOT_VALID_LICENSE), getClickHereMessage()};
        MessageFormat formatter = new MessageFormat(_bundle.getString(NOT_VALID_LICENSE_KEY));
        return formatter.format(messageArguments);
    }

    private static String getSourceName(ManagementToolType managementType) {
        String resultSource = null;
        switch (managementType) {
            case UI:
                resultSource = _bundle.getString(SOURCE_UI);
                break;
            case WEBUI:
                resultSource = _bundle.getString(SOURCE_WEBUI);
                break;
            default:
                resultSource = "none";
                break;
        }
        return resultSource;
    }

    public static String getClickHereMessage() {
        return _bundle.getString(CLICK_HERE_KEY);
    }

    public static String getUrl(boolean isExpired, LicenseType licenseType) {
        // Chooses between the expired and the will-expire URL keys based on isExpired.
        return isExpired ? _bundle.getString(URL_XAP_EXPIRED) : _bundle.getString(URL_XAP_WILL_EXPIRE);
    }

    private static String getLicenseTypeName(LicenseType licenseType) {
        // PREMIUM and ENTERPRISE get localized names. Any other type gets a readable fallback that
        // names the type, instead of throwing.
        switch (licenseType) {
            case PREMIUM:
                return _bundle.getString(PREMIUM_NAME_KEY);
            case ENTERPRISE:
                return _bundle.getString(ENTERPRISE_NAME_KEY);
            default:

                return "unknown license - " + licenseType.toString();//should not happen but when it will - we will know
        }
    }

    /**
     * Returns the invalid-license message when the key is null or the failure is an
     * invalid-license LicenseException. It returns the product help URL when a key is present, and
     * null on any other failure.
     */
    public static String handlePlatformHelpUrlWithParameter(ManagementToolType managementType) {
        try {
            LicenseManager licenseManager = LicenseManager.getInstance();
            String licenseKey = licenseManager.getLicenseKey();
            if (licenseKey == null) {
                return createNotValidLicenseMessage(managementType);
            } else {
                if (licenseKey.equals(LICENSE_NOT_FOUND)) {
                    return PlatformVersion.getProductHelpUrl();
                }
                return PlatformVersion.getProductHelpUrl();
            }
        } catch (Exception e) {
            if (LOGGER.isErrorEnabled())
                LOGGER.error(e.toString(), e);

            // check if it is because of invalid license
            if ((e instanceof LicenseException) && (e.toString().indexOf(INVALID_LICENSE) != -1)) {
                return createNotValidLicenseMessage(managementType);
            } else {
                return null;
            }
        }
    }

}
