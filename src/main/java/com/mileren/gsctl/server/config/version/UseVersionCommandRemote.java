package com.mileren.gsctl.server.config.version;

import com.mileren.cli.model.GSCTLObjectMapper;
import com.mileren.cli.model.GSCtlException;
import com.mileren.cli.model.GsctlYaml;
import com.mileren.cli.utils.gsctl.GSCtlUtils;

/**
 * Makes the requested version, one of the regular (not early-access) ones in any letter case, the
 * one to install.
 */
public class UseVersionCommandRemote {

    public Object execute(UseVersionRequest request) throws Exception {
        String version = GSCtlUtils.listVersions(false).stream().filter(name -> name.equalsIgnoreCase(request.getVersion())).findFirst()
                .orElseThrow(() -> new GSCtlException("Unknown version " + request.getVersion()));
        GsctlYaml gsctlYaml = GSCtlUtils.getGsctlYaml();
        gsctlYaml.setVersion(version);
        GSCTLObjectMapper.getMapper().writeValue(GSCtlUtils.getGsctlYamlFile().toFile(), gsctlYaml);
        return new ListVersionResponse(gsctlYaml.getVersion(), GSCtlUtils.listVersions(false));
    }
}
