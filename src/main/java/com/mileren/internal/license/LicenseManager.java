/*
 * Loads a license key string, verifies it, and checks that the license covers the current product,
 * version, host, core count, expiration and required license level. getInstance builds one shared
 * instance lazily. loadLicenseKey tries a system property, then the environment, then license
 * files. The constructor either builds a one-day trial license from the trial key, or checks the
 * key's hash and parses its semicolon-separated name=value pairs into fields. Callers then call
 * validate for each feature; it runs the individual checks in a fixed order and logs any
 * LicenseException before rethrowing it. A trial license also starts a monitor that counts down
 * and ends the process when the trial expires.
 */
package com.mileren.internal.license;

import com.mileren.internal.utils.GsEnv;
import com.mileren.internal.utils.StringUtils;
import com.mileren.internal.utils.concurrent.GSThreadFactory;
import com.mileren.internal.version.PlatformVersion;
import com.mileren.license.LicenseException;
import com.mileren.start.ProductType;
import com.mileren.start.SystemInfo;
import com.mileren.start.SystemLocations;
import com.torvelio.kernel.ResourceLoader;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sun.security.provider.Sun;

/**
 * Offline license manager used to validate secured XAP products.
 *
 */
public final class LicenseManager {
    // Logger
    private static Logger logger = LoggerFactory.getLogger("com.mileren.license");

    // Constants
    private static final String UNBOUND = "UNBOUND";
    /**
     * Sentinel meaning "no limit" for expiration and cores; toDate and toInt turn it into null,
     * which makes the matching checks return early.
     */
    private static final String UNLIMITED = "UNLIMITED";
    /**
     * Compared case-insensitively with the loaded key to detect a trial, and also written as the
     * customer name of a generated trial license.
     */
    private static final String TRIAL_KEY = "tryme";

    // Standard license property names
    private static final String PRODUCT_PROP = "Product";
    private static final String VERSION_PROP = "Version";
    private static final String TYPE_PROP = "Type";
    private static final String CUSTOMER_PROP = "Customer";
    private static final String EXPIRATION_PROP = "Expiration";

    // If there are 30 days or less until license expiration, display a warning message.
    private static final int EVALUATION_DAY_LIMIT = 30;

    // License manager singleton
    private static LicenseManager instance;

    // Current runtime information
    private final ProductType currProductType;
    /**
     * Built as "major.minor" from PlatformVersion, and compared by exact string equality with the
     * license's Version property.
     */
    private final String currVersion;

    // Current properties
    private final String key;
    private final boolean trial;
    private final String product;
    private final String version;
    private final LicenseType type;
    private final String user;
    /**
     * Null when the license has no Expiration entry or the entry is UNLIMITED; validateExpiration
     * then skips its check.
     */
    private final Date expirationDate;
    /**
     * Never null, because the constructor defaults it to UNBOUND, which disables the host check.
     */
    private final String host;
    /**
     * Null means no core limit; otherwise it is the maximum number of available processors
     * allowed.
     */
    private final Integer cores;

    /**
     * Synchronized so concurrent first callers build only one instance; any LicenseException from
     * the constructor propagates and leaves the instance null, so the next call tries again.
     */
    public static synchronized LicenseManager getInstance() {
        if (instance == null)
            instance = new LicenseManager(loadLicenseKey(),
                    PlatformVersion.getInstance());
        return instance;
    }

    /**
     * Only affects later loads, because loadLicenseKey reads this property first; an instance that
     * already exists keeps its key.
     */
    public static void setLicenseKey(String licenseKey) {
        System.setProperty("com.gs.licensekey", licenseKey);
    }

    public static String getLicenseKeyWithoutValidation() {
        return loadLicenseKey();
    }

    /**
     * Derives the runtime version as "major.minor" and the product type from the platform version
     * before delegating to the main constructor.
     */
    private LicenseManager(String key, PlatformVersion platformVersion) {
        this(key,
                platformVersion.getMajorVersion() + "." + platformVersion.getMinorVersion(),
                platformVersion.getProductType());
    }

    protected LicenseManager(String key, String version, ProductType productType) {
        this.key = key;
        this.currVersion = version;
        this.currProductType = productType;

        // A null key is not a trial, so it reaches validateHash, which rejects null or empty keys
        // with a LicenseException.
        this.trial = TRIAL_KEY.equalsIgnoreCase(this.key);
        Properties properties = this.trial
                ? generateTrialLicense(this.currProductType, this.currVersion, TimeUnit.DAYS.toMillis(1))
                : StringUtils.toProperties(validateHash(key), ";", "=");

        this.product = properties.getProperty(PRODUCT_PROP);
        this.version = properties.getProperty(VERSION_PROP);
        this.type = LicenseType.fromString(properties.getProperty(TYPE_PROP));
        this.user = properties.getProperty(CUSTOMER_PROP);
        // A missing Expiration entry defaults to UNLIMITED, so toDate returns null and the license
        // never expires.
        this.expirationDate = toDate(properties.getProperty(EXPIRATION_PROP, UNLIMITED));
        this.host = properties.getProperty("Host", UNBOUND);
        this.cores = toInt(properties.getProperty("Cores", UNLIMITED));

        // The monitor is not stored; it keeps running through its own scheduler thread and the
        // tasks it schedules.
        if (this.trial)
            new LicenseExpirationMonitor(this.expirationDate.getTime(),
                    TimeUnit.MINUTES.toMillis(5),
                    TimeUnit.SECONDS.toMillis(10));
    }

    /**
     * Produces the same property names a real license would carry, so the rest of the constructor
     * parses a trial exactly like a hashed key: current product and version, ENTERPRISE type, and
     * expiry at now plus trialPeriod.
     */
    private static Properties generateTrialLicense(ProductType currProductType, String currVersion, long trialPeriod) {
        Properties p = new Properties();
        p.setProperty(PRODUCT_PROP, currProductType.name());
        p.setProperty(VERSION_PROP, currVersion);
        p.setProperty(TYPE_PROP, LicenseType.ENTERPRISE.name());
        p.setProperty(CUSTOMER_PROP, TRIAL_KEY);
        // Uses the pattern that includes the time; that formatted value contains a space, which
        // makes toDate choose the same time pattern when parsing it back.
        p.setProperty(EXPIRATION_PROP, getDataFormat(true).format(new Date(System.currentTimeMillis() + trialPeriod)));
        return p;
    }

    public String getLicenseKey() {
        return key;
    }

    public LicenseType getLicenseType() {
        return type;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getUser() {
        return user;
    }

    /**
     * Validates this license for the specified feature
     *
     * @param featureName         Feature name
     */
    public void validate(String featureName, LicenseType requiredLicenseType) {
        // Checks run in this order and stop at the first failure; the required-level check runs
        // only after product, version, expiration, host and cores all pass.
        try {
            validateProduct();
            validateVersion();
            validateExpiration();
            validateHost();
            validateProcessors();

            if (!type.includes(requiredLicenseType)) {
                throw LicenseException.invalid(key, "Using " + featureName + " requires " + requiredLicenseType.name() + " license. "
                        + "Please contact support for more details: http://www.vendor.example/supportcenter");
            }
        } catch (LicenseException e) {
            // Every validation failure is logged at error level here and then rethrown unchanged
            // to the caller.
            logger.error(e.getMessage());
            throw e;
        }
    }

    /**
     * A license without a Product entry fits any product. Otherwise the product is enforced only
     * while the runtime is InsightEdge, so other product types accept any product name.
     */
    private void validateProduct() {
        if (this.product == null)
            return;

        if (this.currProductType == ProductType.InsightEdge && !this.product.equalsIgnoreCase(ProductType.InsightEdge.name()))
            throw LicenseException.invalid(key, "This license was issued for [" + this.product + "] whereas the current product is [" + this.currProductType
                    + "]");
    }

    private void validateVersion() {
        if (this.version == null)
            return;

        // Exact match on "major.minor", so a license issued for a different minor version of the
        // same major version is rejected.
        if (!this.version.equals(this.currVersion))
            throw LicenseException.invalid(key, "This license was issued for version [" + this.version + "] whereas the current version is [" + this.currVersion
                    + "]");
    }

    private void validateExpiration() {
        if (this.expirationDate == null)
            return;

        long currTime = System.currentTimeMillis();
        if (this.expirationDate.getTime() < currTime)
            throw LicenseException.invalid(key, "License has expired");


        long difference = Math.abs(this.expirationDate.getTime() - currTime);
        // Partial days round up. For example, 36 hours left gives 129600000 / 86400000 = 1, plus 1
        // = 2 days, and 12 hours left gives 1 day. A warning is logged when the result is 30 or
        // less.
        long totalDays = (difference / 86400000) + 1;
        if (totalDays <= EVALUATION_DAY_LIMIT && logger.isInfoEnabled())
            logger.info("\n-----------------------------------------------------------------------------------" +
                    "\n" +
                    "*  Your license will expire in " + totalDays + " days.\n" +
                    "*  To extend your evaluation period please contact your local Vendor(TM) \n" +
                    "*  software sales representative or access Vendor Support Center at \n" +
                    "*  www.vendor.example" +
                    "\n" +
                    "-----------------------------------------------------------------------------------");


    }

    private void validateHost() {
        if (this.host.equalsIgnoreCase(UNBOUND))
            return;

        // Compares the license host, ignoring case, with the host name that SystemInfo reports for
        // this machine.
        String currentHost = SystemInfo.singleton().network().getHost().getHostName();
        if (!this.host.equalsIgnoreCase(currentHost))
            throw LicenseException.invalid(key, "License is bound to host " + this.host + "; current host is: " + currentHost);
    }

    private void validateProcessors() {
        if (this.cores == null)
            return;

        int currCores = Runtime.getRuntime().availableProcessors();
        // A machine whose processor count equals the limit passes; only a count above the limit is
        // rejected.
        if (currCores > this.cores.intValue())
            throw LicenseException.invalid(key, "This license permits " + this.cores + " cores, but the number of cores detected on this machine is " + currCores);
    }


    /**
     * Sources are tried in priority order: system property, environment variable, then license
     * files. The first non-null value wins. The key is then written back into the system property,
     * so later loads take it from the first source.
     */
    private static String loadLicenseKey() {
        String licenseKey = getLicenseFromSystemProperty("com.gs.licensekey");
        if (licenseKey == null)
            licenseKey = getLicenseFromEnvironmentVariable();
        if (licenseKey == null)
            licenseKey = getLicenseFromFileSystem("gs-license.txt", "xap-license.txt");
        if (licenseKey != null) {
            // Strips at most one leading and one trailing double quote, so a key stored as "abc"
            // in quotes becomes abc.
            int beginIndex = licenseKey.startsWith("\"") ? 1 : 0;
            int endIndex = licenseKey.endsWith("\"") ? licenseKey.length() - 1 : licenseKey.length();
            licenseKey = licenseKey.substring(beginIndex, endIndex);
            setLicenseKey(licenseKey);
        }
        return licenseKey;

    }

    /**
     * For each file name in turn, the product home location is tried before the working directory,
     * so both locations for the first name are checked before the second name.
     */
    private static String getLicenseFromFileSystem(String... fileNames) {
        for (String fileName : fileNames) {
            String licenseKey = getLicenseFromFile(SystemLocations.singleton().home(fileName).toString());
            if (licenseKey != null)
                return licenseKey;
            licenseKey = getLicenseFromFile("." + File.separator + fileName);
            if (licenseKey != null)
                return licenseKey;
        }
        return null;
    }

    /**
     * Returns null when the file is missing or cannot be opened; otherwise returns the first
     * meaningful line as read by readFirstLine.
     */
    public static String getLicenseFromFile(String fileName) {
        File file = new File(fileName);
        if (!file.exists())
            return null;
        try {
            Scanner scanner = new Scanner(file);
            String licenseKey = readFirstLine(scanner);
            if (licenseKey != null && logger.isDebugEnabled())
                logger.debug("License loaded from file '" + fileName + "'");
            return licenseKey;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    private static String getLicenseFromClasspath(String fileName, String gsBootLib) {
        InputStream inputStream = com.torvelio.kernel.ResourceLoader.getResourceStream(fileName, gsBootLib);
        if (inputStream == null)
            return null;
        String licenseKey = readFirstLine(new Scanner(inputStream));
        if (licenseKey != null && logger.isDebugEnabled())
            logger.debug("License loaded from class path '" + com.torvelio.kernel.ResourceLoader.getResourceURL(fileName, gsBootLib) + "'");
        safeClose(inputStream, logger);
        return licenseKey;
    }

    /**
     * Skips blank lines and lines starting with "#", and returns the first remaining line trimmed.
     * It returns null when no such line exists and always closes the scanner, including its
     * underlying source.
     */
    private static String readFirstLine(Scanner scanner) {
        try {
            while (scanner.hasNextLine()) {
                String s = scanner.nextLine().trim();
                if (s.length() != 0 && !s.startsWith("#"))
                    return s;
            }
            return null;
        } finally {
            scanner.close();
        }
    }

    @SuppressWarnings("SameParameterValue")
    private static void safeClose(Closeable resource, Logger logger) {
        if (resource != null) {
            try {
                resource.close();
            } catch (IOException e) {
                if (logger.isWarnEnabled())
                    logger.warn("Failed to close", e);
            }
        }
    }


    private static String getLicenseFromSystemProperty(String systemProperty) {
        String licenseKey = System.getProperty(systemProperty);
        if (licenseKey != null && logger.isDebugEnabled())
            logger.debug("License taken from system property '" + systemProperty + "'");
        return licenseKey;
    }

    /**
     * A bit configurable way to retrieve the environment variable value.
     *
     * @return the value of the environment variable.
     */
    private static String getLicenseFromEnvironmentVariable() {
        String licenseKey = GsEnv.get("LICENSE");
        if (licenseKey != null && logger.isDebugEnabled())
            logger.debug("License taken from environment variable '" + GsEnv.key("LICENSE") + "'");
        return licenseKey;
    }

    /**
     * Instance method so that a parse failure can report this license's key. The presence of a
     * space selects the pattern with the time part; otherwise the date-only pattern is used.
     */
    private Date toDate(String s) {
        try {
            return s.equals(UNLIMITED) ? null : getDataFormat(s.contains(" ")).parse(s);
        } catch (ParseException e) {
            throw LicenseException.invalid(key, "Failed to parse expiration date - " + e.getMessage());
        }
    }

    /**
     * A new formatter on each call avoids sharing a SimpleDateFormat, which is not thread-safe.
     * Locale.US keeps month-name abbreviations the same on every machine.
     */
    private static DateFormat getDataFormat(boolean includeTime) {
        String pattern = includeTime ? "yyyy-MMM-dd HH:mm:ss" : "yyyy-MMM-dd";
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /**
     * A non-numeric Cores value throws NumberFormatException, which the constructor does not
     * catch.
     */
    private static Integer toInt(String s) {
        return s.equals(UNLIMITED) ? null : Integer.parseInt(s);
    }

    /**
     * The key must be the license text followed by ";Hash=" and a hash. The license text is
     * hashed, the digest is encoded with byteToAscii, and the result must equal the hash part byte
     * for byte. On success only the license text is returned, for parsing into properties.
     */
    private static String validateHash(String key) {
        if (key == null || key.length() == 0)
            throw new LicenseException("License was not specified. Please contact support for more details.");

        final String SUFFIX = ";Hash=";
        // indexOf finds the first occurrence of the marker. For example, "Product=X;Hash=abc"
        // splits into the license text "Product=X" and the hash "abc".
        int pos = key.indexOf(SUFFIX);
        if (pos == -1)
            throw LicenseException.invalid(key, "License data is corrupted");

        String hash = key.substring(pos + SUFFIX.length());
        String license = key.substring(0, pos);

        MessageDigest messageDigest = initMessageDigest();

        messageDigest.reset();
        // Both sides are encoded with the platform default charset. MessageDigest.isEqual also
        // fails when the lengths differ.
        if (!MessageDigest.isEqual(hash.getBytes(),
                byteToAscii(messageDigest.digest(license.getBytes()))))
            throw LicenseException.invalid(key, "License data is corrupted");

        return license;
    }

    private static MessageDigest initMessageDigest() {
        try {
            // Registers the Sun provider so that the SHA algorithm can be resolved.
            // Security.addProvider does nothing when that provider is already installed; a
            // SecurityException is logged and lookup is still attempted.
            Security.addProvider(new Sun());
        } catch (SecurityException e) {
            if (logger.isErrorEnabled())
                logger.error("Failed to add the sun.security.provider.Sun SecurityManager: " + e.getMessage(), e);
        }

        try {
            // "SHA" names SHA-1 in the standard providers, giving a 20-byte digest.
            return MessageDigest.getInstance("SHA");
        } catch (NoSuchAlgorithmException e) {
            // won't happen
            throw new LicenseException("Failed to create LicenseManager", e);
        }
    }

    /**
     * Output has the same length as the input. Each byte is widened to int and its absolute value
     * taken; a value whose character type is a digit or a letter is kept as is, and any other
     * value is remapped through the fixed linear formula below.
     */
    private static byte[] byteToAscii(byte[] data) {
        final int len = data.length;
        byte[] result = new byte[len];
        final double d = 0.09615384615384616;
        for (int i = 0; i < len; ++i) {
            int intVal = Math.abs(data[i]);
            byte type = (byte) Character.getType((char) intVal);
            if (type == Character.DECIMAL_DIGIT_NUMBER
                    || type == Character.UPPERCASE_LETTER
                    || type == Character.LOWERCASE_LETTER
                    || type == Character.LETTER_NUMBER)
                result[i] = (byte) intVal;
            else
                result[i] = (byte) (int) (d * intVal + 90.0 - 12.211538461538462);
        }
        return result;
    }

    /**
     * Counts down a trial license and calls System.exit when it expires. Checks are sparse at
     * first and become a one-second countdown once no more than aboutToExpireDuration remains.
     */
    private static class LicenseExpirationMonitor {
        private static final String EVAL_URL = "vendor.example/eval-license";
        private final ScheduledExecutorService scheduler;
        private final long expiration;
        private final long monitorInterval;
        private final long aboutToExpireDuration;

        private LicenseExpirationMonitor(long expiration, long monitorInterval, long aboutToExpireDuration) {
            this.expiration = expiration;
            this.monitorInterval = monitorInterval;
            this.aboutToExpireDuration = aboutToExpireDuration;

            // One thread is enough, because each check schedules only the next one.
            this.scheduler = Executors.newScheduledThreadPool(1, new GSThreadFactory("LicenseMonitor", true));

            logger.info("You are using the Vendor '" + TRIAL_KEY.toUpperCase()
                    + "' trial license. "
                    + "You can explore all of the product functionality, including our Premium and Enterprise features, for 24 hours.");
            logger.info("When the trial license expires, this process will self-terminate. You can get an extended evaluation license from "
                    + EVAL_URL + ".");

            // The first check runs on the constructing thread. Only the checks it schedules run on
            // the scheduler thread.
            monitorTrialExpiration();
        }

        private void monitorTrialExpiration() {
            long remaining = this.expiration - System.currentTimeMillis();
            if (remaining > this.aboutToExpireDuration) {
                // The wait is capped at monitorInterval and lands exactly where the countdown
                // window begins. With 7 minutes left, a 5-minute cap and a 10-second window, the
                // waits are 5 minutes and then 1 minute 50 seconds, and the next check enters the
                // countdown with 10 seconds left.
                long interval = (remaining - this.aboutToExpireDuration) > this.monitorInterval
                        ? this.monitorInterval
                        : (remaining - this.aboutToExpireDuration);
                logger.info("Remaining time before your trial license expires and process terminates: " + formatDuration(remaining));
                this.scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        LicenseExpirationMonitor.this.monitorTrialExpiration();
                    }
                }, interval, TimeUnit.MILLISECONDS);
            } else {
                long r;
                try {
                    // Logs once a second until one second or less remains.
                    while ((r = this.expiration - System.currentTimeMillis()) > 1000L) {
                        logger.info("Your trial license is about to expire. Time until process termination: " + formatDuration(r));
                        Thread.sleep(1000L);
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and skips the rest of the countdown; the process
                    // still exits below.
                    Thread.currentThread().interrupt();
                }
                logger.info("Your trial license has expired, the process will now terminate.");
                logger.info("You can get an extended evaluation license from " + EVAL_URL + ".");
                // Ends the JVM with status 0 as soon as the trial expires, whatever other threads
                // are doing.
                System.exit(0);
            }
        }

        /**
         * Formats as h:mm:ss with unpadded hours; for example, 3725000 ms is 3725 s, giving
         * "1:02:05".
         */
        private String formatDuration(long duration) {
            long s = duration / 1000L;
            return String.format("%d:%02d:%02d", s / 3600L, (s % 3600L) / 60L, s % 60L);
        }
    }


    public static void main(String[] args) {
        String licenseFromEnvironmentVariable = getLicenseFromEnvironmentVariable();
        System.out.println(licenseFromEnvironmentVariable);

    }
}
