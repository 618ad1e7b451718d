/*
 * Loads the gsctl YAML, resolves the requested name against its product list, stores the listed
 * spelling and writes the file back.
 */
package com.mileren.gsctl.server.config.product;

import com.mileren.cli.model.GSCTLObjectMapper;
import com.mileren.cli.model.GSCtlException;
import com.mileren.cli.model.GsctlYaml;
import com.mileren.cli.utils.gsctl.GSCtlUtils;

/**
 * Makes the requested product, one of the listed ones (in any letter case), the one to install.
 */
public class UseProductCommandRemote {

    public Object execute(UseProductRequest request) throws Exception {
        GsctlYaml gsctlYaml = GSCtlUtils.getGsctlYaml();
        // Matching ignores case but keeps the listed spelling, so a request for "ALPHA" stores a
        // listed "alpha"; a null or unlisted name throws GSCtlException and nothing is written.
        String product = gsctlYaml.getProducts().stream().filter(name -> name.equalsIgnoreCase(request.getProduct())).findFirst()
                .orElseThrow(() -> new GSCtlException("Unknown product " + request.getProduct() + ", expected one of " + gsctlYaml.getProducts()));
        gsctlYaml.setProduct(product);
        GSCTLObjectMapper.getMapper().writeValue(GSCtlUtils.getGsctlYamlFile().toFile(), gsctlYaml);
        return new ListProductResponse(gsctlYaml.getProduct(), gsctlYaml.getProducts());
    }
}
