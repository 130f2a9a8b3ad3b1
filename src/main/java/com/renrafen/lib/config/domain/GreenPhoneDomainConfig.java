/*
 * Registers six endpoint URLs under indices 0 to 5, each with an empty third argument, in a domain
 * configuration named GreenPhone; indices 3 and 4 receive the same URL.
 */
package com.renrafen.lib.config.domain;

import com.renrafen.lib.config.DomainConfig;

public class GreenPhoneDomainConfig extends DomainConfig {
    
    public GreenPhoneDomainConfig() {
        super("GreenPhone");

        addDomain(0, "https://api-mediation.sample-vendor.example", "");
        addDomain(1, "https://log-mediation.sample-vendor.example", "");
        addDomain(2, "https://cfg-mediation.sample-vendor.example", "");
        addDomain(3, "https://cfg.sample-vendor.example", "");
        addDomain(4, "https://cfg.sample-vendor.example", "");
        addDomain(5, "https://push.sample-vendor.example", "");
    }

}
