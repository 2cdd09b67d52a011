import { execFileSync } from 'child_process';
import * as fs from 'fs';
import * as os from 'os';
import * as path from 'path';
import * as YAML from 'yaml';

/** Options for the `toSeconds()` conversion operation. */
export interface TimeConversionOptions {
  /** If `true`, the result will be converted into an integer. */
  readonly integral?: boolean;
}

/** How `App.synth()` splits the manifests into files. */
export enum YamlOutputType {
  FILE_PER_APP,
  FILE_PER_CHART,
  FILE_PER_RESOURCE,
  FOLDER_PER_CHART_FILE_PER_RESOURCE,
}

export interface AppProps {
  /** Where `synth()` writes. @default "dist" */
  readonly outdir?: string;
  /** @default YamlOutputType.FILE_PER_CHART */
  readonly yamlOutputType?: YamlOutputType;
}

/** The root of charts; `synth()` writes their manifests as YAML into `outdir`. */
export class App {
  public readonly outdir: string;
  public readonly charts: Chart[] = [];
  private readonly yamlOutputType: YamlOutputType;

  constructor(props?: AppProps) {
    this.outdir = props?.outdir ?? 'dist';
    this.yamlOutputType = props?.yamlOutputType ?? YamlOutputType.FILE_PER_CHART;
  }

  public synth(): void {
    const write = (file: string, docs: any[]) => {
      const filePath = path.join(this.outdir, file);
      fs.mkdirSync(path.dirname(filePath), { recursive: true });
      Yaml.save(filePath, docs);
    };
    const type = this.yamlOutputType;
    if (type === YamlOutputType.FILE_PER_APP) return write('app.yaml', this.charts);
    for (const chart of this.charts) {
      if (type === YamlOutputType.FILE_PER_CHART) write(`${chart.id}.yaml`, [chart]);
      else chart.toJson().forEach((resource, i) => write(type === YamlOutputType.FILE_PER_RESOURCE ? `${chart.id}-${i}.yaml` : `${chart.id}/${i}.yaml`, [resource]));
    }
  }
}

/** A set of manifests in an app. */
export class Chart {
  public readonly id: string;

  constructor(scope: App, id: string) {
    this.id = id;
    scope.charts.push(this);
  }

  /** The manifests of this chart: none here; a subclass gives its resources. */
  public toJson(): any[] {
    return [];
  }
}

/** Flattens arrays; a doc whose `toJson()` returns an object becomes that object. */
function resolve(docs: any[]): any[] {
  return docs.flatMap((doc) => {
    if (Array.isArray(doc)) return resolve(doc);
    const json = typeof doc?.toJson === 'function' ? doc.toJson() : undefined;
    return typeof json === 'object' && json !== null ? resolve([json]) : [doc];
  });
}

/** Every non-empty document of a YAML text. */
function parse(text: string): any[] {
  return YAML.parseAllDocuments(text).map((doc) => doc.toJSON()).filter((doc) => doc != null);
}

/** YAML utilities. */
export class Yaml {
  public static stringify(...docs: any[]): string {
    return docs.map((doc) => YAML.stringify(doc)).join('---\n');
  }

  /** @deprecated use `stringify` */
  public static formatObjects(docs: any[]): string {
    return Yaml.stringify(...docs);
  }

  public static save(filePath: string, docs: any[]): void {
    fs.writeFileSync(filePath, Yaml.stringify(...resolve(docs)));
  }

  public static tmp(docs: any[]): string {
    const filePath = path.join(fs.mkdtempSync(path.join(os.tmpdir(), 'torrodex-')), 'temp.yaml');
    Yaml.save(filePath, docs);
    return filePath;
  }

  /** Every document of the YAML at an http(s) URL, else in a file, else in the string itself. */
  public static load(urlOrFile: string): any[] {
    if (/^https?:\/\//.test(urlOrFile)) {
      const fetchScript = 'fetch(process.argv[1]).then(async (r) => { if (!r.ok) throw new Error(`${r.status} ${r.statusText}`); process.stdout.write(await r.text()); });';
      return parse(execFileSync(process.execPath, ['-e', fetchScript, urlOrFile], { encoding: 'utf8' }));
    }
    return parse(fs.existsSync(urlOrFile) ? fs.readFileSync(urlOrFile, 'utf8') : urlOrFile);
  }
}

/** Testing utilities. */
export class Testing {
  /** An app whose outdir is `$TORRODEX_OUTDIR` or a fresh folder under the temp folder, unless props give one. */
  public static app(props?: AppProps): App {
    return new App({ ...props, outdir: props?.outdir ?? process.env.TORRODEX_OUTDIR ?? fs.mkdtempSync(path.join(os.tmpdir(), 'torrodex.outdir.')) });
  }

  public static chart(): Chart {
    return new Chart(Testing.app(), 'test');
  }

  public static synth(chart: Chart): any[] {
    return parse(Yaml.stringify(...chart.toJson()));
  }
}
