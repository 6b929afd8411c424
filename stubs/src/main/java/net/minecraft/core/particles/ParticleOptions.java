/* Stand-in for Minecraft's particle types: a particle's type, by its id. */
package net.minecraft.core.particles;

public final class ParticleOptions {
    private final String id;

    ParticleOptions(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
