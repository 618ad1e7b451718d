package com.mileren.gsctl.server.config.artifact;

import com.mileren.cli.model.GSCTLObjectMapper;
import com.mileren.cli.model.GSCtlException;
import com.mileren.cli.model.GsctlYaml;
import com.mileren.cli.utils.gsctl.GSCtlUtils;

/**
 * Makes the requested repository the current one, adding it to the known ones first if needed, as
 * the artifact-repo use command does.
 */
public class UseArtifactCommandRemote {

    public Object execute(UseArtifacttRequest request) throws Exception {
        String repository = request.getRepository();
        if (repository == null || !repository.startsWith("http")) {
            throw new GSCtlException("Illegal artifact-repo url, must be a valid link prefix");
        }
        GsctlYaml gsctlYaml = GSCtlUtils.getGsctlYaml();
        if (!gsctlYaml.getRepositories().contains(repository)) {
            gsctlYaml.getRepositories().add(repository);
        }
        gsctlYaml.setCurrentRepository(repository);
        GSCTLObjectMapper.getMapper().writeValue(GSCtlUtils.getGsctlYamlFile().toFile(), gsctlYaml);
        return new ListArtifactResponse(gsctlYaml.getCurrentRepository(), gsctlYaml.getRepositories());
    }
}
