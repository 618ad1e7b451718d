/*
 * Builds the license warnings, update notice, tracking parameters and help link shown by the two
 * management tools. handleLicense reads the LicenseManager singleton and lets createLicenseMessage
 * pick the edition, lite, expired or will-expire text. It then Base64-encodes the user and build
 * details and, for the desktop UI only, asks a remote service for the newest build number. Every
 * text is a MessageFormat pattern read from the resource bundle loaded once in the static block,
 * and most links are built by createUrl, so all methods depend on that bundle. Failures are logged
 * and become null fields or the not-valid-license text instead of being thrown.
 */
package com.mileren.internal.license;

import com.mileren.license.LicenseException;
import com.torvelio.kernel.JSpaceUtilities;
import com.torvelio.kernel.PlatformVersion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.codec.binary.Base64;

public class LicenseValidation {
    /**
     * Logs under the resource-loader logger name, so the FINE tracing below is switched on through
     * that logger's level.
     */
    private static Logger LOGGER = Logger.getLogger("com.mileren.common.resourceloader");

    /**
     * Warning window: a license expiring within this many days gets a will-expire notice instead
     * of no message.
     */
    public static final int MAX_DAYS_AMOUNT = 90;

    /**
     * Bundle keys; each names a message pattern, URL fragment, display name or source tag in
     * licenseWarningMessages.
     */
    private static final String CLOUDIFY_KEY = "message.cloudify";
    private static final String LITE_KEY = "message.lite";
    private static final String WILL_EXPIRE_KEY = "message.will.expire";
    private static final String EXPIRED_KEY = "message.expired";
    private static final String NOT_VALID_LICENSE_KEY = "message.not.valid.license";
    private static final String NOT_VALID_USER_ID = "url.not.valid.userid";
    private static final String UPDATE_VERSION_KEY = "message.update.version";
    private static final String DAY_KEY = "message.day";
    private static final String DAYS_KEY = "message.days";

    private static final String EVAL_NAME_KEY = "message.eval.name";
    private static final String PREMIUM_NAME_KEY = "message.premium.name";
    private static final String LITE_NAME_KEY = "message.lite.name";
    private static final String FREE_NAME_KEY = "message.free.name";
    private static final String CLICK_HERE_KEY = "message.click.here";

    private static final String URL_PARAMETERS = "url.parameters";

    private static final String URL_REDIRECT = "url.redirect";
    private static final String URL_CLOUDIFY = "url.cloudify";
    private static final String URL_EVAL_EXPIRED = "url.eval.expired";
    private static final String URL_EVAL_WILL_EXPIRE = "url.eval.will.expire";

    private static final String URL_LITE = "url.lite";

    private static final String URL_FREE = "url.free";

    private static final String URL_XAP_EXPIRED = "url.xap.expired";
    private static final String URL_XAP_WILL_EXPIRE = "url.xap.will.expire";

    private static final String URL_NOT_VALID_LICENSE = "url.not.valid.license";

    private static final String SOURCE_UI = "source.ui";
    private static final String SOURCE_WEBUI = "source.webui";

    public static final String INVALID_LICENSE = "Invalid License";
    /**
     * License key value that handlePlatformHelpUrlWithParameter treats as no license installed,
     * answering with the bare help URL.
     */
    private static final String LICENSE_NOT_FOUND = "_LICENSE_NOT_FOUND_";

    /**
     * Base address of the latest-build service; the encoded parameters are appended directly as
     * the final path segment.
     */
    private static final String GET_LATEST_XAP_VERSION_URL = "http://www.vendor.example/downloadgen/latest-xap-version/";

    /**
     * Loaded once when the class initialises; every message builder below reads its patterns from
     * it.
     */
    private static ResourceBundle _bundle;

    static {
        try {
            _bundle = ResourceBundle.getBundle("com.mileren.internal.license.licenseWarningMessages");
        } catch (MissingResourceException ex) {
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, ex.toString(), ex);
            }
        }
    }

    /**
     * Identifies the calling tool; it selects the source tag placed in links and decides whether
     * the remote build check runs.
     */
    public enum ManagementToolType {
        UI, WEBUI
    }

    /**
     * Checks if there is or will be any issues with the license and etc..
     *
     * @param managementType source of the call (UI or WEBUI)
     * @return License info.
     */
    public static LicenseInfo handleLicense(ManagementToolType managementType) {
        if (LOGGER.isLoggable(Level.FINE)) {
            LOGGER.fine("START handleLicense(), managementType=" + managementType);
        }
        // Compared against one literal edition name; a match selects the edition-specific message
        // and skips both parameter encoding and the build check.
        boolean isCloudify = PlatformVersion.getEdition().equals("Cloudify");
        String licenseMessage = null; //Initial: nothing to show
        String updateBuildMessage = null; // if UI (not webUI) - open a connection, receive build number from there.
        LicenseType licenseType = null;
        String encriptedParams = null;
        String userId = null;
        try {
            //1. Check what is the LicenseType and 2. LicenseUserId
            LicenseManager licenseManager = LicenseManager.getInstance();
            // A null key yields only the not-valid-license text; type, user and encoded parameters
            // stay null.
            if (licenseManager.getLicenseKey() == null) {
                licenseMessage = createNotValidLicenseMessage(managementType);
            } else {
                licenseType = licenseManager.getLicenseType();
                userId = licenseManager.getUser();
                licenseMessage = createLicenseMessage(managementType, licenseManager, userId, licenseType, isCloudify);
                //Check update version only for not Cloudify.
                if (!isCloudify) {
                    encriptedParams = encriptParameters(userId, managementType);
                    if (managementType != ManagementToolType.WEBUI) {//only UI needs it, not WebUI!
                        try {
                            // Only an unknown host is swallowed here, quietly at FINEST. Other I/O
                            // or number-format errors reach the outer catch, which logs them as
                            // SEVERE and keeps the license message already built.
                            updateBuildMessage = getUpdateVersionMessage(licenseType, encriptedParams);
                        } catch (UnknownHostException uhe) {
                            if (LOGGER.isLoggable(Level.FINEST)) {
                                LOGGER.log(Level.FINEST, uhe.toString(), uhe);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, e.toString(), e);
            }

            // Only a LicenseException whose text contains "Invalid License" replaces the message;
            // any other failure keeps whatever was built before it, possibly null.
            if ((e instanceof LicenseException) && (e.toString().indexOf(INVALID_LICENSE) != -1)) {
                licenseMessage = createNotValidLicenseMessage(managementType);
            }
        }
        /**
         * Send info to UI
         * 1. License Message
         * 2. LicenseUserId Message (for tracking)
         * 3. LicenseType string.
         * 4. Update build message (null if no need to update)
         * 5. Encripted parameters for WebUi startup.
         */
        String licenseTypeDesc = licenseType != null ? licenseType.name() : "none";
        // The type is reported as "none" whenever it was never read, for example with no key or a
        // failure before getLicenseType returned.
        return new LicenseInfo(licenseMessage, userId, licenseTypeDesc, updateBuildMessage, encriptedParams);
    }

    /**
     * Creates warning message for the UI if needed
     *
     * @return the warning message, or null if there is nothing to warn about
     */
    private static String createLicenseMessage(ManagementToolType managementType, LicenseManager licenseManager, String userId, LicenseType licenseType, boolean isCloudify) {
        // Checks run in order: edition first, then lite type, then expiry, so an edition match or
        // a lite license never receives an expiry warning.
        if (isCloudify) {//if Cloudify (special licensing string)
            return createCloudifyLicenseMessage(userId, managementType);
        }
        if (licenseType.equals(LicenseType.LITE)) {//if Lite
            return createLiteLicenseMessage(userId, managementType);
        }
        Date expiration = licenseManager.getExpirationDate();

        if (expiration != null) {
            // Milliseconds left until expiry; a negative value means the license has already
            // expired.
            long timeDif = expiration.getTime() - System.currentTimeMillis();
            if (timeDif < 0) {//if the license expired, prepare appropriate message.
                return createLicenseExpiredMessage(licenseType, userId, managementType);
            }
            long day = 86400000;
            int daysNum = MAX_DAYS_AMOUNT;
            // day is a long, so 86,400,000 × 90 = 7,776,000,000 is computed without int overflow.
            long expirationDelay = day * daysNum;
            if (timeDif < expirationDelay) {//if the license will expire in less than MAX_DAYS_AMOUNT days, prepare appropriate message.
                // Rounds partial days up. 1.5 days left gives 1 + 1 = 2, and 0.3 days gives 0 + 1
                // = 1, which later selects the singular day word. Exactly 0 ms left is not
                // negative, so it also lands here and reports 1.
                int daysLeft = (int) (timeDif / day) + 1;
                LOGGER.fine("days left:" + daysLeft);
                return createLicenseWillExpireMessage(licenseType, daysLeft, userId, managementType);
            }
        }
        // No expiry date, or at least 90 days left, means nothing to warn about.
        return null;
    }

    /**
     * Joins the parameters (userId, buildNum, edition, source) with commas.
     *
     * @return base64 encoded string of the parameters.
     */
    private static String encriptParameters(String userId, ManagementToolType managementType) {
        String usedBuildNumber = PlatformVersion.getBuildNumber();
        String edition = PlatformVersion.getEdition();
        StringBuilder strBulder = new StringBuilder();
        // Produces userId,build,edition,source; for example user "u1" on build 9569 from the UI
        // gives "u1,9569,<edition>,<ui tag>". A null userId is appended as the text "null".
        strBulder.append(userId).append(",").append(usedBuildNumber).append(",").append(edition).append(",").append(getSourceName(managementType));
        String parameters = strBulder.toString();
        // The string is turned into bytes with the platform default charset before encoding.
        String encriptedParams = new String(Base64.encodeBase64(parameters.getBytes()));

        return encriptedParams;
    }

    /**
     * Checks if newer version of XAP is available.
     *
     * @param encriptedParams - base64 encoded string of parameters
     * @return update version message if newer XAP build exists, null
     * otherwise.
     */
    private static String getUpdateVersionMessage(LicenseType licenseType, String encriptedParams) throws IOException {
        // The encoded parameters become part of the request path, which is how the service
        // receives the user and build details.
        URL url = new URL(GET_LATEST_XAP_VERSION_URL + encriptedParams);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("GET");

        // getResponseCode sends the request. An error status makes getInputStream below throw an
        // IOException, which propagates to handleLicense.
        int responseCode = urlConnection.getResponseCode();
        if (LOGGER.isLoggable(Level.FINE)) {
            LOGGER.log(Level.FINE, "\nSending 'GET' request to URL : " + url);
            LOGGER.log(Level.FINE, "Response Code : " + responseCode);
        }

        InputStreamReader inputStreamReader = new InputStreamReader(urlConnection.getInputStream());
        BufferedReader in = new BufferedReader(inputStreamReader);
        String inputLine = null;
        int maxWaitCOunt = 10;//number of seconds we wait for the website server to respond.
        // Stops once a non-null line is read, and every pass sleeps one second, including the
        // successful one. So an immediate answer still costs one second and an empty body costs
        // ten.
        for (int curCount = 0; inputLine == null && curCount < maxWaitCOunt; curCount++) {
            inputLine = in.readLine();
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.fine("inputLine=" + inputLine);
            }
            try {
                Thread.currentThread();
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                LOGGER.log(Level.WARNING, "InterruptedException thrown while waiting for current available XAP buildNum", e);
            }
        }
        if (LOGGER.isLoggable(Level.FINE)) {
            LOGGER.fine(">>> inputLine=" + inputLine);
        }

        in.close();
        // An empty reply counts as -1. usedBuildNum is never below 0, so -1 never triggers the
        // notice. A non-numeric reply throws NumberFormatException up to handleLicense.
        int newestBuildNum = inputLine == null ? -1 : Integer.parseInt(inputLine);
        String usedBuildNumber = PlatformVersion.getBuildNumber();
        int usedBuildNum = 0;
        if (usedBuildNumber.contains("-")) {//if not in the format: <NUMBERS>, like: '9569-SNAPSHOT'
            usedBuildNumber = usedBuildNumber.substring(0, usedBuildNumber.indexOf("-"));
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.fine(">>> usedBuildNumber=" + usedBuildNumber);
            }
        }
        try {
            // A local build that is still not numeric after trimming is treated as 0, so any
            // positive remote number, such as 9600, produces the notice.
            usedBuildNum = Integer.parseInt(usedBuildNumber);
        } catch (NumberFormatException nfe) {
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.log(Level.FINE, nfe.toString(), nfe);
            }
        }
        if (LOGGER.isLoggable(Level.FINE)) {
            LOGGER.log(Level.FINE, "> newestBuildNum=" + newestBuildNum + ", usedBuildNum=" + usedBuildNum);
        }
        // Only a strictly newer build counts; 9569 against 9569 produces no notice.
        if (newestBuildNum > usedBuildNum) {
            String updateVersionMessage = createUpdateVersionMessage(licenseType);
            if (LOGGER.isLoggable(Level.FINE)) {
                LOGGER.fine(">>>updateVersionMessage=" + updateVersionMessage);
            }
            return updateVersionMessage;
        }
        return null;
    }


    private static String createLicenseWillExpireMessage(LicenseType licenseType, int daysLeft, String userId, ManagementToolType managementType) {
        // Pattern arguments: {0} type display name, {1} day count, {2} singular or plural word,
        // {3} tracking link, {4} click-here text.
        Object[] messageArguments = new Object[5];
        messageArguments[0] = getLicenseTypeName(licenseType);
        messageArguments[1] = daysLeft;
        // daysLeft ranges from 1 to 90 here; only 1 picks the singular word.
        messageArguments[2] = daysLeft == 1 ? _bundle.getString(DAY_KEY) : _bundle.getString(DAYS_KEY);
        messageArguments[3] = createUrl(userId, getUrl(false, licenseType), managementType);
        messageArguments[4] = getClickHereMessage();
        MessageFormat formatter = new MessageFormat(_bundle.getString(WILL_EXPIRE_KEY));

        return formatter.format(messageArguments);
    }


    private static String createUpdateVersionMessage(LicenseType licenseType) {
        Object[] messageArguments = new Object[2];
        // Unlike the other builders, this link is the raw bundle URL for the license type, not
        // passed through createUrl, so it carries no user or build parameters.
        messageArguments[0] = getUrl(false, licenseType);
        messageArguments[1] = getClickHereMessage();
        MessageFormat formatter = new MessageFormat(_bundle.getString(UPDATE_VERSION_KEY));
        return formatter.format(messageArguments);
    }

    private static String createLicenseExpiredMessage(LicenseType licenseType, String userId, ManagementToolType managementType) {
        Object[] messageArguments = new Object[3];
        messageArguments[0] = getLicenseTypeName(licenseType);
        messageArguments[1] = createUrl(userId, getUrl(false, licenseType), managementType);
        messageArguments[2] = getClickHereMessage();
        MessageFormat formatter = new MessageFormat(_bundle.getString(EXPIRED_KEY));

        return formatter.format(messageArguments);
    }

    private static String createNotValidLicenseMessage(ManagementToolType managementType) {
        // No real user is known, so the user slot in the link is filled with a fixed value from
        // the bundle.
        String notValidUserId = _bundle.getString(NOT_VALID_USER_ID);
        Object[] messageArguments = new Object[2];
        messageArguments[0] = createUrl(notValidUserId, _bundle.getString(URL_NOT_VALID_LICENSE), managementType);
        messageArguments[1] = getClickHereMessage();
        MessageFormat formatter = new MessageFormat(_bundle.getString(NOT_VALID_LICENSE_KEY));

        return formatter.format(messageArguments);
    }

    private static String createCloudifyLicenseMessage(String userId, ManagementToolType managementType) {
        Object[] messageArguments = new Object[2];
        // The link target is the edition-specific bundle URL rather than one chosen by license
        // type.
        messageArguments[0] = createUrl(userId, _bundle.getString(URL_CLOUDIFY), managementType);
        messageArguments[1] = getClickHereMessage();
        MessageFormat formatter = new MessageFormat(_bundle.getString(CLOUDIFY_KEY));

        return formatter.format(messageArguments);
    }

    private static String createUrl(String userId, String urlParamValue, ManagementToolType managementType) {
        // Only spaces in the user id are escaped, as %20; other characters go into the link
        // unchanged.
        userId = JSpaceUtilities.replaceInString(userId, " ", "%20", true);
        // Fills the URL_PARAMETERS pattern with {0} redirect base, {1} user, {2} source tag, {3}
        // edition, {4} build number and {5} target URL.
        Object[] messageArguments = new Object[6];
        messageArguments[0] = _bundle.getString(URL_REDIRECT);
        messageArguments[1] = userId;
        messageArguments[2] = getSourceName(managementType);
        messageArguments[3] = PlatformVersion.getEdition();
        messageArguments[4] = PlatformVersion.getBuildNumber();
        messageArguments[5] = urlParamValue;
        MessageFormat formatter = new MessageFormat(_bundle.getString(URL_PARAMETERS));

        return formatter.format(messageArguments);
    }


    private static String getSourceName(ManagementToolType managementType) {

        String resultSource;

        // Switching on a null managementType throws NullPointerException; the default branch
        // covers no current constant.
        switch (managementType) {

            case UI:
                resultSource = _bundle.getString(SOURCE_UI);
                break;

            case WEBUI:
                resultSource = _bundle.getString(SOURCE_WEBUI);
                break;

            default:
                resultSource = "none";
        }
        return resultSource;

    }

    private static String createLiteLicenseMessage(String userId, ManagementToolType managementType) {
        Object[] messageArguments = new Object[2];
        // Lite licenses link to the lite URL key regardless of expiry, matching what getUrl
        // returns for LITE.
        messageArguments[0] = createUrl(userId, _bundle.getString(URL_LITE), managementType);
        messageArguments[1] = getClickHereMessage();
        MessageFormat formatter = new MessageFormat(_bundle.getString(LITE_KEY));

        return formatter.format(messageArguments);
    }

    /**
     * Shared link text that every notice places after its URL.
     */
    public static String getClickHereMessage() {
        return _bundle.getString(CLICK_HERE_KEY);
    }

    /**
     * Premium and evaluation licenses have separate keys for expired and not-yet-expired; free and
     * lite use the same key in both branches. Any other type falls through to the empty string.
     */
    public static String getUrl(boolean isExpired, LicenseType licenseType) {
        if (isExpired) {
            switch (licenseType) {
                case FREE:
                    return _bundle.getString(URL_FREE);
                case LITE:
                    return _bundle.getString(URL_LITE);
                case PREMIUM:
                    return _bundle.getString(URL_XAP_EXPIRED);
                case EVALUATION:
                    return _bundle.getString(URL_EVAL_EXPIRED);
                default:
                    break;
            }
        } else {
            switch (licenseType) {
                case FREE:
                    return _bundle.getString(URL_FREE);
                case LITE:
                    return _bundle.getString(URL_LITE);
                case PREMIUM:
                    return _bundle.getString(URL_XAP_WILL_EXPIRE);
                case EVALUATION:
                    return _bundle.getString(URL_EVAL_WILL_EXPIRE);
                default:
                    break;
            }
        }
        return "";
    }

    /**
     * Any other type returns null, which MessageFormat renders as the text "null" in the notice.
     */
    private static String getLicenseTypeName(LicenseType licenseType) {
        switch (licenseType) {
            case FREE:
                return _bundle.getString(FREE_NAME_KEY);
            case LITE:
                return _bundle.getString(LITE_NAME_KEY);
            case PREMIUM:
                return _bundle.getString(PREMIUM_NAME_KEY);
            case EVALUATION:
                return _bundle.getString(EVAL_NAME_KEY);
            default:
                return null;
        }
    }

    //only when license is valid _or_ INVALID_LICENSE error is received in the exception!
    public static String handlePlatformHelpUrlWithParameter(ManagementToolType managementType) {
        // Returns message text rather than a URL when the key is null or the license is reported
        // invalid. With the not-found sentinel it returns the plain help URL; otherwise it returns
        // the help URL wrapped with user, source, edition and build.
        try {
            LicenseManager licenseManager = LicenseManager.getInstance();
            String licenseKey = licenseManager.getLicenseKey();
            if (licenseKey == null) {
                return createNotValidLicenseMessage(managementType);
            }
            if (licenseKey.equals(LICENSE_NOT_FOUND)) {
                return com.torvelio.kernel.PlatformVersion.getProductHelpUrl();
            } else {
                return createUrl(licenseManager.getUser(), com.torvelio.kernel.PlatformVersion.getProductHelpUrl(), managementType);
            }
        } catch (Exception e) {
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, e.toString(), e);
            }
            if ((e instanceof LicenseException) && (e.toString().indexOf(INVALID_LICENSE) != -1)) {
                return createNotValidLicenseMessage(managementType);
            }
        }
        // Reached only after catching an exception that is not an invalid-license
        // LicenseException.
        return null;
    }
}
