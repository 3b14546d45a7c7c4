package config;

/** Alias of app.config.ApiConfig under the name config.Config. */
public class Config extends app.config.ApiConfig {}
